/*
 * Returns uri unchanged; resolver is not consulted, so no URI is ever rewritten.
 */
package androidx.media3.datasource;

import android.net.Uri;

public final class f0_2 {
    public static Uri a(ResolvingDataSource.Resolver resolver, Uri uri) {
        return uri;
    }
}
