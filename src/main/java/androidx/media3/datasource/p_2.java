/*
 * Creates a new, separately named SurfaceSyncGroup on every call.
 */
package androidx.media3.datasource;

import android.window.SurfaceSyncGroup;

public final class p_2 {
    public static SurfaceSyncGroup c() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
