/*
 * Builds a multipart/form-data request body from two sources and hands the server's raw response
 * to a listener. getParams() supplies text fields and an overridden getByteData() supplies file
 * parts. getBodyContentType and getBody share the boundary fixed when the request is constructed,
 * so the header and the body's delimiters always agree. parseNetworkResponse passes the
 * NetworkResponse through unchanged with cache headers parsed, and deliverResponse forwards it to
 * the listener given to the constructor.
 */
package app.test.nav24.screen.message;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts getParams() as text parts and getByteData() as file parts of a multipart/form-data body
 * and delivers the raw NetworkResponse.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Chosen once per instance from the current time in milliseconds, so getBody can run more than
     * once and still match the Content-Type header.
     */
    private final String boundary = "nav24-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * File parts keyed by form field name; none unless overridden.
     */
    protected Map<String, DataPart> getByteData() {
        // Returning null makes getBody skip file parts entirely; subclasses override this to add
        // uploads.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Volley's default getParams returns null, which this loop skips. Parts appear in the
        // map's iteration order.
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Example with one field a=1 and no files: the body is --B, CRLF, the
                // Content-Disposition header, CRLF twice, then 1, CRLF, and last --B-- CRLF, where
                // B is the boundary.
                write(out, "--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + entry.getValue() + "\r\n");
            }
        }
        Map<String, DataPart> files = getByteData();
        if (files != null) {
            for (Map.Entry<String, DataPart> entry : files.entrySet()) {
                DataPart part = entry.getValue();
                write(out, "--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"; filename=\"" + part.fileName + "\"\r\n\r\n");
                // File bytes are copied raw between the part headers and the trailing CRLF. No
                // per-part Content-Type is written.
                out.write(part.data, 0, part.data.length);
                write(out, "\r\n");
            }
        }
        // The closing delimiter ends in two hyphens and is written even when there are no parts at
        // all.
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    /**
     * ByteArrayOutputStream.write(byte[], int, int) throws no IOException, so there is no try
     * block. Text is encoded as UTF-8.
     */
    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is not decoded. The cache entry comes from its HTTP headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file part: its file name and bytes.
     */
    public static class DataPart {
        /**
         * Stored as given. The array is not copied, so changes made to it before getBody runs show
         * up in the upload.
         */
        final String fileName;
        final byte[] data;

        public DataPart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }
}
