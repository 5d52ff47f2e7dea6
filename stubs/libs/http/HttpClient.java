/*
 * Stand-in for the vendor playback engine's HTTP helper (the VOPlayer SDK's shortened package "http"),
 * which no registry serves. Only the members the engine's DRM code calls: the platform level it tests,
 * Base64 for stored key-set ids, and a POST that returns the response body.
 */
package http;

import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpClient {
    /** The platform's API level. */
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private HttpClient() { }

    public static String toBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** A reply: its status code and body. */
    public static final class HttpResponse {
        public final int statusCode;
        public final byte[] filedata;

        public HttpResponse(int statusCode, byte[] filedata) {
            this.statusCode = statusCode;
            this.filedata = filedata;
        }
    }

    /** Posts body to url with the given headers; the reply's body, or null when the server fails. */
    public static HttpResponse post(String url, byte[] body, Map<String, String> headers) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                }
            }
            return new HttpResponse(code, code < 400 ? bytes.toByteArray() : null);
        } finally {
            connection.disconnect();
        }
    }
}
