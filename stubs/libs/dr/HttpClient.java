/*
 * Stand-in for the vendor playback engine's HTTP helper (the VOPlayer SDK's shortened package "dr"),
 * which no registry serves. Only the members the engine calls: one request with its status and body,
 * and the hex text of an id.
 */
package dr;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;

public final class HttpClient {
    private HttpClient() { }

    /** A reply: its status code and body (null when it had none). */
    public static final class Response {
        public int statusCode;
        public byte[] body;
    }

    /** Sends one request through proxy (or directly when null) and reads the reply. */
    public static Response request(String url, String method, Map<String, String> headers, byte[] body,
            boolean followRedirects, Proxy proxy) throws java.io.IOException {
        URL target = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) (proxy != null ? target.openConnection(proxy) : target.openConnection());
        try {
            connection.setRequestMethod(method);
            connection.setInstanceFollowRedirects(followRedirects);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            Response response = new Response();
            response.statusCode = connection.getResponseCode();
            InputStream in = response.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                }
                response.body = bytes.toByteArray();
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    /** The lower-case hex text of bytes (empty for null). */
    public static StringBuilder encode(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) text.append(String.format("%02x", b & 0xff));
        }
        return text;
    }
}
