/*
 * Wraps two platform calls. a builds a grapheme-cluster segment finder over text using textPaint,
 * and e sets the surface lifecycle mode of surfaceView to 2.
 */
package androidx.media3.datasource;

import android.text.GraphemeClusterSegmentFinder;
import android.text.TextPaint;
import android.view.SurfaceView;

public final class d0_2 {
    public static GraphemeClusterSegmentFinder a(CharSequence text, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(text, textPaint);
    }

    public static void e(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }
}
