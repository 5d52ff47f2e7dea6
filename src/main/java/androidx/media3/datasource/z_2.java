package androidx.media3.datasource;

import android.net.http.UrlRequest;

public final class z_2 {
    public static void c(UrlRequest.Builder requestBuilder, String name, String value) {
        // Adds one header with any name and value to the request.
        requestBuilder.addHeader(name, value);
    }
}
