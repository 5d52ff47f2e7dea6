/*
 * Adds a Range header carrying the given value to a platform UrlRequest builder.
 */
package androidx.media3.datasource;

import android.net.http.UrlRequest;

public final class m_2 {
    public static void c(UrlRequest.Builder requestBuilder, String header) {
        requestBuilder.addHeader("Range", header);
    }
}
