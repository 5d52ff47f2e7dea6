/*
 * Stand-in for the vendor playback engine's render view (com.telvanex.voplayer, "VOPlayer" SDK, not
 * served), under the shortened name the app calls: a SurfaceView with a subtitle layer whose custom
 * style the app sets. It shows no video. Only the members the app calls.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.view.SurfaceView;

public class g_2 extends SurfaceView {
    /** The subtitle layer. */
    public final Subtitles b = new Subtitles();

    public g_2(Context context) {
        super(context);
    }

    public static final class Subtitles {
        /** Custom subtitle style sheet. */
        public String w;
        /** The view the style sheet is injected into. */
        public final Styler D = new Styler();
    }

    public static final class Styler {
        public String css;

        public void d(String style) { css = style; }
    }
}
