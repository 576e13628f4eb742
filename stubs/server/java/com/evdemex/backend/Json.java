/*
 * Stand-in for the company's back end, which can't be had here: the small JSON reader and writer it uses
 * (plain JDK, so it also runs outside the app's class path). Objects read as LinkedHashMap, arrays as
 * ArrayList, every other value as its text, and null as null; the writer writes values back as strings.
 */
package com.evdemex.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    static Object parse(String s) {
        return new Json(s).value();
    }

    private Object value() {
        space();
        char c = s.charAt(i);
        if (c == '{') {
            Map<String, Object> map = new LinkedHashMap<>();
            if (!close('}')) {
                do {
                    space();
                    String key = text();
                    space();
                    i++;
                    map.put(key, value());
                    space();
                } while (s.charAt(i++) == ',');
            }
            return map;
        }
        if (c == '[') {
            List<Object> list = new ArrayList<>();
            if (!close(']')) {
                do {
                    list.add(value());
                    space();
                } while (s.charAt(i++) == ',');
            }
            return list;
        }
        if (c == '"') {
            return text();
        }
        int start = i;
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
            i++;
        }
        String word = s.substring(start, i);
        if (word.isEmpty()) {
            throw new IllegalArgumentException("bad JSON at " + start);
        }
        return word.equals("null") ? null : word;
    }

    private boolean close(char c) {
        i++;
        space();
        if (s.charAt(i) != c) {
            return false;
        }
        i++;
        return true;
    }

    private void space() {
        while (Character.isWhitespace(s.charAt(i))) {
            i++;
        }
    }

    private String text() {
        StringBuilder b = new StringBuilder();
        for (i++; s.charAt(i) != '"'; i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if ("bfnrt".indexOf(c) >= 0) {
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
            }
            b.append(c);
        }
        i++;
        return b.toString();
    }

    static String write(Object v) {
        StringBuilder b = new StringBuilder();
        write(v, b);
        return b.toString();
    }

    private static void write(Object v, StringBuilder b) {
        if (v instanceof Map) {
            b.append('{');
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                b.append(b.charAt(b.length() - 1) == '{' ? "" : ",");
                write(e.getKey(), b);
                b.append(':');
                write(e.getValue(), b);
            }
            b.append('}');
        } else if (v instanceof List) {
            b.append('[');
            for (Object o : (List<?>) v) {
                b.append(b.charAt(b.length() - 1) == '[' ? "" : ",");
                write(o, b);
            }
            b.append(']');
        } else if (v == null) {
            b.append("null");
        } else {
            b.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    b.append('\\').append(c);
                } else if (c < ' ') {
                    b.append(String.format("\\u%04x", (int) c));
                } else {
                    b.append(c);
                }
            }
            b.append('"');
        }
    }
}
