/*
 * Stand-in for the vendor playback engine's HTTP helper (the VOPlayer SDK's shortened package "http"),
 * which no registry serves. Only the members the engine's DRM code calls: the platform level it tests,
 * Base64 for stored key-set ids, and a POST that returns the response body (sent by the engine's
 * other HTTP helper, dr.HttpClient).
 */
package http;

import android.os.Build;
import android.util.Base64;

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
        dr.HttpClient.Response response = dr.HttpClient.request(url, "POST", headers, body, true, null);
        return new HttpResponse(response.statusCode, response.statusCode >= 400 ? null
                : response.body != null ? response.body : new byte[0]);
    }
}
