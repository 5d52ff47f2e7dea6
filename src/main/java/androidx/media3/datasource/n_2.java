/*
 * Adds a User-Agent header carrying the given value to a UrlRequest builder.
 */
package androidx.media3.datasource;

import android.net.http.UrlRequest;

public final class n_2 {
    public static void d(UrlRequest.Builder requestBuilder, String name) {
        requestBuilder.addHeader("User-Agent", name);
    }
}
