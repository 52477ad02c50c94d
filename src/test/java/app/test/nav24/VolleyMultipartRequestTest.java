/*
 * Sends a VolleyMultipartRequest through a real Volley queue to a JDK HTTP server on a free local
 * port and checks both ends. The listener must get the 200 "done" answer, and the body the server
 * received must hold one part per text param and one for the file, framed by the boundary taken
 * from the Content-Type header. got[] carries that header and the raw body from the server's
 * handler to the assertions.
 */
package app.test.nav24;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.test.nav24.screen.message.VolleyMultipartRequest;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolleyMultipartRequestTest {

    @Test
    public void postsTextFieldsAndFileAndDeliversTheResponse() throws Exception {
        String[] got = new String[2];
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            got[0] = ex.getRequestHeaders().getFirst("Content-Type");
            // ISO-8859-1 maps each byte to one char, so binary file bytes and UTF-8 text survive
            // unchanged for the comparisons below.
            got[1] = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
            ex.sendResponseHeaders(200, 4);
            ex.getResponseBody().write("done".getBytes(UTF_8));
            ex.close();
        });
        http.start();
        // The file holds a zero, a CRLF and two dashes, so the check shows these bytes are copied
        // unchanged inside their part.
        byte[] file = {(byte) 0xFF, (byte) 0xD8, 0, '\r', '\n', '-', '-', 7};
        NetworkResponse[] answer = new NetworkResponse[1];
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST,
                "http://127.0.0.1:" + http.getAddress().getPort() + "/message_send", r -> answer[0] = r, e -> { }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "1001");
                params.put("message", "héllo");
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                params.put("files[]", new DataPart("17.jpg", file));
                return params;
            }
        };
        Volley.newRequestQueue(RuntimeEnvironment.getApplication()).add(request);
        try {
            Loop.until(() -> answer[0] != null);
        } finally {
            // Stopping in finally frees the port even when no answer arrives.
            http.stop(0);
        }
        assertEquals(200, answer[0].statusCode);
        assertArrayEquals("done".getBytes(UTF_8), answer[0].data);
        // The pattern accepts the header with or without a space after the semicolon; what remains
        // is the boundary.
        String boundary = got[0].replaceFirst("multipart/form-data; ?boundary=", "");
        String part = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"";
        String body = got[1];
        assertTrue(body, body.contains(part + "user_id\"\r\n\r\n1001\r\n"));
        // héllo must arrive as its UTF-8 bytes, read back through ISO-8859-1 like the body, so é
        // shows as two chars.
        assertTrue(body, body.contains(part + "message\"\r\n\r\n" + new String("héllo".getBytes(UTF_8), ISO_8859_1) + "\r\n"));
        assertTrue(body, body.contains(part + "files[]\"; filename=\"17.jpg\"\r\n\r\n" + new String(file, ISO_8859_1) + "\r\n"));
        // The body must end with the closing delimiter: the boundary, two trailing dashes and a
        // CRLF.
        assertTrue(body, body.endsWith("--" + boundary + "--\r\n"));
    }
}
