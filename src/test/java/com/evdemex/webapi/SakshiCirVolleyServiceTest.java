/*
 * Starts a local HTTP server that answers every request with "got " followed by the request body,
 * then posts through SakshiCirVolleyService and runs the main looper until the callback fires. The
 * test then checks that the callback received the server's text together with the "Ping" tag the
 * caller passed.
 */
package com.evdemex.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SakshiCirVolleyServiceTest {

    @Test
    public void handsTheServersAnswerAndTheCallersTagToTheCallback() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("got " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Slot 0 holds the response and slot 1 the request type, or "error"; the wait loop ends
        // once slot 1 is set.
        final String[] result = new String[2];
        try {
            new SakshiCirVolleyService(new ISakshiCirResult() {
                @Override
                public void notifySuccess(String responseResult, String requestType) {
                    result[0] = responseResult;
                    result[1] = requestType;
                }

                @Override
                public void notifyError(VolleyError error) {
                    result[1] = "error";
                }
            }, RuntimeEnvironment.getApplication()).requestService(Method.POST,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile/ping",
                    Collections.singletonMap("empid", "E1"), false, "", "Ping");
            // Waits at most 200 × 25 ms, about five seconds; Volley delivers callbacks on the main
            // looper, so it must be idled each time.
            for (int i = 0; i < 200 && result[1] == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals("Ping", result[1]);
        // The map is sent form-encoded, so the echoed body begins "got empid=E1".
        assertTrue(result[0].startsWith("got empid=E1"));
    }
}
