/*
 * Sets the HTTP method of a UrlRequest builder to the given name.
 */
package androidx.media3.datasource;

import android.net.http.UrlRequest;

public final class o_2 {
    public static void d(UrlRequest.Builder requestBuilder, String name) {
        requestBuilder.setHttpMethod(name);
    }
}
