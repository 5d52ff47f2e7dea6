/*
 * Adds one visible line's bounds, in left, top, right, bottom order, to the builder.
 */
package androidx.media3.datasource;

import android.view.inputmethod.CursorAnchorInfo;

public final class x_2 {
    public static void e(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
