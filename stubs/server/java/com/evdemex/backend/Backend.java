/*
 * Stand-in for the company's back end, which can't be had here. Answers every host the app names on
 * 127.0.0.1:80 (http) and :443 (https, key store target/backend.p12) and routes on the path after the first
 * segment. The last address asked for over plain http is kept in the system property backend.plain. Users and master data come from stubs/server/data; what the app submits is kept in memory, with
 * uploaded images at the paths the app later loads them from.
 * Standalone: main(). In tests: Backend.start(), once per JVM.
 */
package com.evdemex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public final class Backend {
    private static final Map<String, Function<Map<String, String>, Object>> ROUTES = new HashMap<>();
    // Keys each view answers, as its reader in the app reads them; missing values come from DERIVED, then DEFAULTS, then "".
    private static final Map<String, String> KEYS = new HashMap<>();
    private static final Map<String, String> DEFAULTS = new HashMap<>();
    // target, table, table key, row key(s), table value ("-": copied from the row)
    private static final String[] DERIVED = {
            "agentname Agentinfo agentcode agentcode|agent_code agentname",
            "villagename Geoinfo habitationcode habitationcode villagename",
            "habitationname Geoinfo habitationcode habitationcode habitationname",
            "unitname units unitcode unitcode|unit_code unitname",
            "branchcode units unitcode unitcode|unit_code branchcode",
            "collectiontypename CollectionTypes id collection_type collectiontype",
            "payment_name PaymentMode id payment_mode mode",
            "payment_mode_name PaymentMode id payment_mode mode",
            "payment_bank_name ReBanks id payment_bank bank",
            "typename FeedbackTypes id feedback_type name",
            "increasing_reason_name increasing_reason rid increasing_reason reason",
            "non_reduced_reason_name non_reduced_reason rid non_reduced_reason reason",
            "cir_reason_name cir_reason rid cir_reason reason",
            "empid_timestamp - - emp_timestamp -",
            "emp_timestamp - - empid_timestamp -",
            "empid - - _owner -",
            "dept users empid _owner deptid",
            "subdept users empid _owner subdept",
            "branch users empid _owner branchid"};
    private static final String[] OWNER = {"empid", "empcode", "createdby", "created_by"};
    private static final Map<String, List<Map<String, Object>>> store = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, String> otps = new HashMap<>();
    private static final Random random = new Random();
    private static Map<String, Object> master;
    private static Map<String, Object> settings;
    private static int seq;

    static {
        KEYS.put("Collection", "agent_code pre_balance total_bal collected_amount collection_type collectiontypename payment_name payment_mode instrumentno bank payment_date opt_sent opt created_on remarks remittance_status empid_timestamp remittance_id image_path unit_code lat lng");
        KEYS.put("Remittence", "amount payment_bank payment_bank_name payment_mode payment_mode_name created_on remarks empid_timestamp image_path lat lng collection_ets");
        KEYS.put("StallVerification", "empid createdon stall_name stall_location owner_name mobile_no ssup ssale esup esale asup asale ntsup ntsale remarks start_place end_place totalkm_travelled createdby empid_timestamp lat lng agent_code unit_code agentname image_path");
        KEYS.put("PointVerification", "agent_code vehicle_reach_time line_copies stall_copies agent_reach_time total_boys_present first_boy_reach_time first_boy_name last_boy_reach_time last_boy_name start_place end_place totalkm_travelled createdby createdon empid_timestamp lat lng remarks boysinfo agentname image_path");
        KEYS.put("Promotion", "createdon subname houseno street villageid mandalid constcode districtid stateid pincode mobileno agentcode unitcode routecode subscribercode promotercode promotername startdate status copies unsubscribedate reason remarks createdby updatedby updatedon enddate habitationcode bookingdate new_convert existing nreaders senior male female children otp_sent otp lat lng emp_timestamp followupdate villagename habitationname imp_remarks sub_village increasing_reason_name rid usertype tcstatus tcreason tcremarks tcid tlremarks teamlead apartment locality city address scheme booklet_number payment_mode instrument_number sptlremarks sptlstatus imp_status");
        KEYS.put("Drops", "id createdon agentcode agentname villagename habitationname usertype copies subname houseno street pincode mobileno startdate enddate reason remarks empid_timestamp emp_timestamp villageid mandalid constcode districtid stateid habitationcode lat lng status rcremarks fstatus mstatus mcopies indent_reduced_date non_reduced_reason_name cir_reason_name");
        KEYS.put("Feedback", "typename description remarks cmremarks rmremarks deptheadremarks");
        KEYS.put("Planning", "id starttime traveltime reachedtime startloc clientloc reachedloc agentcode unitcode eoddate worktype description area unitname branchcode");
        KEYS.put("SimplePromotion", "id date unitcode agentcode area copies description unitname branchcode");
        KEYS.put("SimpleCollection", "id unitcode agentcode collection_type collection description reqdeposit mode date unitname branchcode");
        KEYS.put("CirEod", "id empid dept subdept branch eoddate fromtime totime workdescription empremarks deptheadremarks managerremarks gmremarks remarkstatus");
        KEYS.put("Subscriber", "id subname houseno street pincode mobileno agentcode agentname villagename habitationname stateid districtid constcode mandalid villageid habitationcode subscribercode promotercode promotername new_convert status startdate bookingdate createdby");
        for (String d : ("Collection.remittance_status=0;Drops.status=0;Drops.usertype=0;Drops.cir_reason_name=null;Drops.non_reduced_reason_name=null;Promotion.status=0;Promotion.usertype=null;Promotion.increasing_reason_name=null;CirEod.remarkstatus=0;Planning.starttime=null;"
                + "Planning.traveltime=null;Planning.reachedtime=null;Planning.startloc=null;Planning.clientloc=null;Planning.reachedloc=null;"
                + "Promotion.startdate=0000-00-00 00:00:00;Promotion.unsubscribedate=0000-00-00 00:00:00;Promotion.updatedon=0000-00-00 00:00:00;"
                + "Promotion.enddate=0000-00-00 00:00:00;Promotion.bookingdate=0000-00-00 00:00:00;Promotion.followupdate=0000-00-00 00:00:00").split(";")) {
            DEFAULTS.put(d.split("=")[0], d.split("=")[1]);
        }

        ROUTES.put("mobile/user_exist_imei_v1", Backend::login);
        ROUTES.put("mobile/permissions", Backend::menu);
        ROUTES.put("mobile/mob_changepassword", p -> {
            Map<String, Object> u = find("users", "empid", p.get("empid"));
            if (u == null || p.containsKey("oldpassword") && !p.get("oldpassword").equals(u.get("password"))) {
                return "0";
            }
            u.put("password", p.get("password"));
            return "1";
        });
        ROUTES.put("mobile/remarksData", p -> {
            Map<String, Object> u = find("users", "empid", p.get("empid"));
            return where("PageEod", "_owner", p.get("empid")).stream().filter(e -> e.get("remarks") != null).count() + "-" + (u == null ? "" : u.get("menu"));
        });
        ROUTES.put("mobile/update_fcmid", p -> update(p, "users", "empid").isEmpty() ? "" : "Notification id saved.");
        ROUTES.put("Jsons/BankDetails/BankDetails.json", p -> master.get("BankDetails"));
        ROUTES.put("Jsons/mode_json.json", p -> table("PaymentMode"));
        ROUTES.put("Jsons/payment_bank.json", p -> table("PaymentBanks"));
        ROUTES.put("Jsons/bankinfo.json", p -> table("ReBanks"));
        ROUTES.put("Jsons/collectiontype_json.json", p -> table("CollectionTypes"));
        ROUTES.put("mobile/worktype_json", p -> table("worktypes"));

        inserts("Collection", "empid_timestamp", "Images/collection/", "mobile/mobile_collection");
        updates("Collection", "empid_timestamp", "mobile/mobile_collection_update");
        inserts("Remittence", "empid_timestamp", "Images/remittance/", "mobile/mobile_remittence");
        updates("Remittence", "empid_timestamp", "mobile/mobile_remittence_update");
        inserts("Drops", "emp_timestamp", null, "mobile/mobile_dropcopies");
        updates("Drops", "emp_timestamp", "mobile/mobile_update_dropcopies");
        inserts("Promotion", "emp_timestamp", null, "mobile/mobile_promotion_det", "mobile/mobile_sales_promotion_det");
        updates("Promotion", "emp_timestamp", "mobile/mobile_update_promotion_details");
        inserts("StallVerification", "empid_timestamp", "Images/stall_verification/{ym}/", "mobile/mobile_stall_verification_insert");
        inserts("PointVerification", "empid_timestamp", "Images/point_verification/{ym}/", "mobile/mobile_point_verification_insert");
        inserts("Feedback", "emp_timestamp", null, "mobile/mobile_feedback_insert");
        inserts("Subscriber", null, null, "mobile/mobile_addsubscribe");
        inserts("SimpleCollection", null, null, "mobile/mobile_addCollection");
        inserts("SimplePromotion", null, null, "mobile/mobile_addPromotion");
        inserts("Planning", null, null, "mobile/mobile_addPlanning");
        inserts("CirEod", null, null, "mobile/addEodByCir");
        inserts("Issue", null, null, "mobile/mobile_issues_insert");
        inserts("SrTarget", null, null, "mobile/mobile_sr_target_data_insert");
        ROUTES.put("mobile/mobile_daily_indent_insert", p -> String.valueOf(insert(p, "DailyIndent", null, null).size()));
        updates("Planning", "id", "mobile/mobile_updateEOD");
        ROUTES.put("mobile/mobile_updateEOD_TimeLoc", p -> {
            String[] cols = Map.of("start", "starttime startloc", "agent", "traveltime clientloc", "returned", "reachedtime reachedloc")
                    .getOrDefault(p.get("_fg"), "").split(" ");
            Map<String, Object> plan = find("Planning", "id", p.get("id"));
            if (plan != null && cols.length == 2) {
                plan.put(cols[0], p.get("_time"));
                plan.put(cols[1], p.get("_loc"));
            }
            return "1";
        });
        ROUTES.put("mobile/updateEodByCIR", p -> {
            Map<String, Object> eod = find("CirEod", "id", p.get("id"));
            String col = Map.of("2", "deptheadremarks", "3", "managerremarks", "4", "empremarks", "5", "gmremarks").get(p.get("roleid"));
            if (eod != null && col != null) {
                eod.put(col, p.get("remarks"));
            }
            return "1";
        });
        ROUTES.put("mobile/mob_updatRemarksStatus", p -> {
            update(p, "CirEod", "id").forEach(id -> find("CirEod", "id", id).put("remarkstatus", "1"));
            return "1";
        });

        ROUTES.put("mobile/mobile_viewPlanning", p -> view("Planning", emp(p)));
        ROUTES.put("mobile/mob_view_eod_data_by_empcode", p -> view("Planning", emp(p)));
        ROUTES.put("mobile/mob_view_promotion_data_by_empcode", p -> view("SimplePromotion", emp(p)));
        ROUTES.put("mobile/mob_view_collection_data_by_empcode", p -> view("SimpleCollection", emp(p)));
        ROUTES.put("mobile/viewEodByCir", p -> {
            // An employee (role 4) sees their own entries; heads, managers and GMs see their department's.
            Map<String, Object> u = find("users", "empid", emp(p));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> eod : table("CirEod")) {
                Map<String, Object> by = find("users", "empid", eod.get("_owner"));
                if (emp(p).equals(eod.get("_owner")) || u != null && by != null && !"4".equals(u.get("roleid")) && u.get("deptid").equals(by.get("deptid"))) {
                    out.add(project("CirEod", eod));
                }
            }
            return out;
        });
        ROUTES.put("mobile/mob_viewsubscribe", p -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : table("Subscriber")) {
                if (!agents(emp(p), s.get("agentcode"), null).isEmpty()) {
                    out.add(project("Subscriber", s));
                }
            }
            return out;
        });
        ROUTES.put("mobile/agent_json", p -> agents(p.get("empid"), p.get("agentcode"), null));
        ROUTES.put("json/agent_json", ROUTES.get("mobile/agent_json"));
        ROUTES.put("ajax/mobile_getAgentinfo", p -> agents(null, p.get("agentcode"), null));
        ROUTES.put("ajax/mobile_agentcode_by_agencyname", p -> agents(p.get("empid"), null, p.getOrDefault("agency_name", "")));
        ROUTES.put("mobile/mobileno_existing", p -> find("Promotion", "mobileno", p.get("mobno")) != null
                || find("Subscriber", "mobileno", p.get("mobno")) != null ? "1" : "0");
        ROUTES.put("ajax/ajax_mob_send_otp", p -> {
            String otp = String.valueOf(1000 + random.nextInt(9000));
            otps.put(p.get("number"), otp);
            return otp;
        });
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Back end stand-in listening on 127.0.0.1 ports 80 and 443");
    }

    /** Starts the stand-in once per JVM (Robolectric sandboxes each load their own copy of this class). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("backend.started") != null) {
            return;
        }
        load(Paths.get(System.getProperty("backend.data", "stubs/server/data")));
        char[] pass = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/backend.p12"))) {
            keys.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https}) {
            server.createContext("/", Backend::handle);
            server.start();
        }
        System.setProperty("backend.started", "yes");
    }

    private static void load(Path dir) throws IOException {
        master = (Map<String, Object>) Json.parse(Files.readString(dir.resolve("master.json")));
        settings = (Map<String, Object>) Json.parse(Files.readString(dir.resolve("users.json")));
        store.put("users", (List<Map<String, Object>>) settings.get("users"));
        Map<String, Object> seeds = (Map<String, Object>) Json.parse(Files.readString(dir.resolve("records.json")));
        seeds.forEach((kind, rows) -> ((List<Map<String, Object>>) rows).forEach(row -> save(Map.of(), kind, null, row)));
        files.put("marvel", Files.readAllBytes(dir.resolve("heroes.json")));
        files.put("User-Guide.pdf", pdf("User guide: sign in with your employee id and password."));
        files.put("payslip", image(210, 297, 0xF5F5F5));
        for (int i = 1; i <= 9; i++) {
            files.put("demo" + i, image(64, 64, 0x203040 * i & 0xFFFFFF));
        }
        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(apk)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in update package.".getBytes(UTF_8));
        }
        files.put("apk/circulationapps.apk", apk.toByteArray());
    }

    private static void handle(HttpExchange x) throws IOException {
        if (!(x instanceof HttpsExchange)) {
            System.setProperty("backend.plain", x.getRequestHeaders().getFirst("Host") + x.getRequestURI());
        }
        int code = 200;
        String type = "text/plain; charset=UTF-8";
        byte[] out;
        try {
            String path = x.getRequestURI().getPath();
            path = path.substring(path.indexOf('/', 1) + 1).replaceAll("/+$", "");
            Map<String, String> p = form(x.getRequestURI().getRawQuery());
            p.putAll(form(new String(x.getRequestBody().readAllBytes(), UTF_8)));
            Object r;
            synchronized (Backend.class) {
                r = route(path, p);
            }
            if (r instanceof byte[]) {
                out = (byte[]) r;
                type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : path.equals("marvel") ? "application/json" : "image/jpeg";
            } else if (r instanceof String) {
                out = ((String) r).getBytes(UTF_8);
                type = ((String) r).startsWith("<html>") ? "text/html; charset=UTF-8" : type;
            } else if (r != null) {
                out = Json.write(r).getBytes(UTF_8);
                type = "application/json; charset=UTF-8";
            } else {
                code = 404;
                out = "Not found".getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = e.toString().getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private static Object route(String path, Map<String, String> p) {
        Function<Map<String, String>, Object> f = ROUTES.get(path);
        if (f != null) {
            return f.apply(p);
        }
        Matcher m;
        if ((m = match("Jsons/Employees/(.+)\\.json", path)) != null) {
            return employee(m.group(1));
        }
        if ((m = match("Jsons/Balance/(.+)_balance\\.json", path)) != null) {
            return balance(m.group(1));
        }
        if ((m = match("Jsons/Hawker/(.+)\\.json", path)) != null) {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : table("Hawker")) {
                if (!agents(m.group(1), h.get("agent_code"), null).isEmpty()) {
                    out.add(h);
                }
            }
            return out;
        }
        if ((m = match("Jsons/(\\w+)/final/(.+)\\.json", path)) != null && KEYS.containsKey(m.group(1))) {
            return view(m.group(1), m.group(2));
        }
        if ((m = match("(\\w+)/mob_(addEod|viewEod|viewRemarks)", path)) != null) {
            return page(m.group(1), m.group(2), p);
        }
        if ((m = match("payslip/\\d{4}/\\d\\d/([^/]*)/(.+)\\.jpg", path)) != null) {
            Map<String, Object> u = find("users", "empid", m.group(2));
            return u == null || !u.get("branchid").equals(m.group(1)) ? null : files.get("payslip");
        }
        if ((m = match(".*/Images/i(\\d)\\.jpe?g", path)) != null) {
            return files.get("demo" + m.group(1));
        }
        return files.get(path);
    }

    private static Object login(Map<String, String> p) {
        Map<String, Object> u = find("users", "empid", p.get("empid"));
        boolean known = u != null && u.get("password").equals(p.get("password"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", known ? u.get("status") : "2");
        for (String k : "lastlogin device_type empid name branchid deptid subdept roleid desgid permission etype".split(" ")) {
            r.put(k, known ? u.get(k) : "");
        }
        r.put("branchcode", known ? u.get("branchid") : "");
        r.put("appversion", settings.get("appversion"));
        r.put("installempid", settings.get("installempid"));
        if (known && "1".equals(u.get("status"))) {
            if (u.get("lastlogin").equals("")) {
                r.put("lastlogin", null);
            }
            u.put("lastlogin", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            u.put("fcmid", p.get("fcmid"));
        }
        return r;
    }

    private static Object menu(Map<String, String> p) {
        Map<String, Object> u = find("users", "empid", p.get("empid"));
        List<Object> out = new ArrayList<>();
        if (u != null) {
            for (List<String> e : (List<List<String>>) ((Map<String, Object>) settings.get("menus")).get(u.get("menu"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("menu", e.get(0));
                item.put("title", e.get(1));
                item.put("controller", e.get(0).toLowerCase());
                item.put("model", e.get(1).replace(" ", "").toLowerCase());
                item.put("modelname", e.size() > 2 ? e.get(2) : "Add,View");
                out.add(item);
            }
        }
        return out;
    }

    private static Object employee(String empid) {
        Map<String, Object> u = find("users", "empid", empid);
        String unit = u == null ? "-" : (String) u.get("unitcode");
        Map<String, Object> r = new LinkedHashMap<>();
        List<Object> emp = new ArrayList<>();
        if (u != null) {
            Map<String, Object> e = new LinkedHashMap<>();
            for (String k : "empid name unitcode team_lead_id".split(" ")) {
                e.put(k, u.get(k));
            }
            emp.add(e);
        }
        r.put("Employee", emp);
        r.put("Agentinfo", where("Agentinfo", "empid", empid));
        r.put("SRDinfo", where("SRDinfo", "unitcode", unit));
        r.put("Scheme", table("Scheme"));
        r.put("Geoinfo", where("Geoinfo", "unitcode", unit));
        return r;
    }

    private static Object balance(String empid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : where("Agentinfo", "empid", empid)) {
            Map<String, Object> b = find("Balance", "agent_code", a.get("agentcode"));
            if (b == null) {
                continue;
            }
            BigDecimal paid = BigDecimal.ZERO;
            BigDecimal deposit = number(b.get("sec_deposite"));
            for (Map<String, Object> c : where("Collection", "agent_code", a.get("agentcode"))) {
                if ("Deposit".equals(derive("collectiontypename", c))) {
                    deposit = deposit.add(number(c.get("collected_amount")));
                } else {
                    paid = paid.add(number(c.get("collected_amount")));
                }
            }
            Map<String, Object> r = new LinkedHashMap<>(b);
            r.put("bal_date", LocalDate.now().withDayOfMonth(1).minusDays(1).toString());
            r.put("unit_code", a.get("salesorgorunit"));
            r.put("agentname", a.get("agentname"));
            r.put("amount_collected", paid.toPlainString());
            r.put("sec_deposite", deposit.toPlainString());
            r.put("total_bal", number(b.get("pre_balance")).add(number(b.get("current_bill"))).subtract(paid).toPlainString());
            out.add(r);
        }
        return out;
    }

    /** Agents with their place, filtered by employee, code and part of the name (null: any). */
    private static List<Object> agents(String empid, Object code, String name) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : table("Agentinfo")) {
            if ((empid == null || empid.equals(a.get("empid"))) && (code == null || code.equals(a.get("agentcode")))
                    && (name == null || a.get("agentname").toString().toLowerCase().contains(name.toLowerCase()))) {
                Map<String, Object> r = new LinkedHashMap<>(a);
                Map<String, Object> g = find("Geoinfo", "habitationcode", a.get("habitationcode"));
                if (g != null) {
                    r.putAll(g);
                }
                out.add(r);
            }
        }
        return out;
    }

    private static String page(String dept, String kind, Map<String, String> p) {
        String empid = p.getOrDefault("empid", "");
        StringBuilder b = new StringBuilder("<html><body><h3>").append(esc(dept.toUpperCase())).append(" EOD</h3>");
        if (kind.equals("addEod")) {
            if (p.containsKey("workdescription")) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.put("dept", dept);
                save(p, "PageEod", null, row);
                b.append("<p>Saved.</p>");
            }
            return b.append("<form method='post'>Date <input type='date' name='eoddate'> From <input type='time' name='fromtime'>")
                    .append(" To <input type='time' name='totime'><br><textarea name='workdescription'></textarea><br>")
                    .append("<input type='submit' value='Save'></form></body></html>").toString();
        }
        b.append("<table border='1'><tr><th>Date</th><th>From</th><th>To</th><th>Work</th>").append(kind.equals("viewRemarks") ? "<th>Remarks</th>" : "").append("</tr>");
        for (Map<String, Object> e : table("PageEod")) {
            if (dept.equals(e.get("dept")) && empid.equals(e.get("_owner"))) {
                b.append("<tr>");
                for (String k : (kind.equals("viewRemarks") ? "eoddate fromtime totime workdescription remarks" : "eoddate fromtime totime workdescription").split(" ")) {
                    b.append("<td>").append(esc(String.valueOf(e.getOrDefault(k, "")))).append("</td>");
                }
                b.append("</tr>");
            }
        }
        return b.append("</table></body></html>").toString();
    }

    private static void inserts(String kind, String key, String images, String... paths) {
        for (String path : paths) {
            ROUTES.put(path, p -> String.join(",", insert(p, kind, key, images)));
        }
    }

    private static void updates(String kind, String key, String... paths) {
        for (String path : paths) {
            ROUTES.put(path, p -> String.join(",", update(p, kind, key)));
        }
    }

    private static List<String> insert(Map<String, String> p, String kind, String key, String images) {
        List<String> keys = new ArrayList<>();
        for (Map<String, Object> row : rows(p)) {
            // OfflineDataDialog keys its drops by record_id.
            if (key != null && row.get(key) == null && row.get("record_id") != null) {
                row.put(key, row.get("record_id"));
            }
            keys.add(save(p, kind, key, row));
            if (images != null && p.containsKey("img") && row.get("image_path") != null) {
                String made = String.valueOf(row.getOrDefault("createdon", row.getOrDefault("created_on", "")));
                files.put(images.replace("{ym}", made.length() < 7 ? "" : made.substring(0, 7)) + row.get("image_path"),
                        Base64.getMimeDecoder().decode(p.get("img")));
            }
            if (kind.equals("Remittence")) {
                for (String id : String.valueOf(row.get("collection_ets")).split(",")) {
                    Map<String, Object> c = find("Collection", "empid_timestamp", id.trim());
                    if (c != null) {
                        c.put("remittance_status", "3");
                    }
                }
            }
        }
        return keys;
    }

    /** Adds the row, or merges it into the one with the same key; returns its key (or the id given to it). */
    private static String save(Map<String, String> p, String kind, String key, Map<String, Object> row) {
        String owner = "";
        for (Map<String, ?> m : List.of(p, row)) {
            for (String k : OWNER) {
                if (owner.isEmpty() && m.get(k) != null) {
                    owner = m.get(k).toString();
                }
            }
        }
        String id = String.valueOf(row.get(key == null ? "id" : key));
        // OfflineDataDialog sends its empid as "<empid>-<millis>".
        row.put("_owner", owner.isEmpty() && id.contains("_") ? id.substring(0, id.lastIndexOf('_')) : owner.replaceFirst("-\\d+$", ""));
        if (String.valueOf(row.get("eoddate")).length() == 10) {
            row.put("eoddate", row.get("eoddate") + " 00:00:00");
        }
        Map<String, Object> old = key == null ? null : find(kind, key, row.get(key));
        if (old != null) {
            old.putAll(row);
            return id;
        }
        row.putIfAbsent("id", String.valueOf(++seq));
        table(kind).add(row);
        return String.valueOf(row.get(key == null ? "id" : key));
    }

    private static List<String> update(Map<String, String> p, String kind, String key) {
        List<String> keys = new ArrayList<>();
        for (Map<String, Object> row : rows(p)) {
            Map<String, Object> old = find(kind, key, row.get(key));
            if (old != null) {
                old.putAll(row);
                keys.add(String.valueOf(row.get(key)));
            }
        }
        return keys;
    }

    /** The records in a request: the objects of every JSON-array field, or else the form itself. */
    private static List<Map<String, Object>> rows(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        boolean arrays = false;
        for (String v : p.values()) {
            if (v.trim().startsWith("[")) {
                try {
                    for (Object o : (List<Object>) Json.parse(v)) {
                        if (o instanceof Map) {
                            rows.add((Map<String, Object>) o);
                        }
                    }
                    arrays = true;
                } catch (RuntimeException e) {
                    // plain text that starts with '['
                }
            }
        }
        if (!arrays) {
            Map<String, Object> row = new LinkedHashMap<>(p);
            row.remove("img");
            rows.add(row);
        }
        return rows;
    }

    private static List<Object> view(String kind, String owner) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : table(kind)) {
            // A team lead also gets the team's sales promotions to verify.
            if (owner.equals(row.get("_owner")) || owner.equals(row.get("teamlead"))) {
                out.add(project(kind, row));
            }
        }
        return out;
    }

    private static Map<String, Object> project(String kind, Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : KEYS.get(kind).split(" ")) {
            Object v = row.containsKey(k) ? row.get(k) : derive(k, row);
            out.put(k, v == null || v.equals("") ? DEFAULTS.getOrDefault(kind + "." + k, "") : v);
        }
        return out;
    }

    private static Object derive(String key, Map<String, Object> row) {
        for (String spec : DERIVED) {
            String[] d = spec.split(" ");
            for (String from : d[3].split("\\|")) {
                if (d[0].equals(key) && row.get(from) != null) {
                    Map<String, Object> hit = d[1].equals("-") ? null : find(d[1], d[2], row.get(from));
                    if (d[1].equals("-") || hit != null) {
                        return hit == null ? row.get(from) : hit.get(d[4]);
                    }
                }
            }
        }
        return null;
    }

    /** A master-data list, a list inside BankDetails, or the records of one kind. */
    private static List<Map<String, Object>> table(String name) {
        Object t = master.containsKey(name) ? master.get(name) : ((Map<String, Object>) master.get("BankDetails")).get(name);
        return t != null ? (List<Map<String, Object>>) t : store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static List<Map<String, Object>> where(String name, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(name)) {
            if (value != null && value.toString().equals(String.valueOf(row.get(key)))) {
                out.add(row);
            }
        }
        return out;
    }

    private static Map<String, Object> find(String name, String key, Object value) {
        List<Map<String, Object>> rows = where(name, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String emp(Map<String, String> p) {
        return p.getOrDefault("empcode", p.getOrDefault("empid", ""));
    }

    private static BigDecimal number(Object v) {
        try {
            return new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
            int eq = kv.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
        return m;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    private static byte[] image(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, rgb);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] pdf(String line) {
        String text = "BT /F1 14 Tf 30 100 Td (" + line + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 500 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>stream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(UTF_8);
    }
}
