/*
 * Stand-in for the R class of androidx.databinding:databinding-runtime (not served by Maven Central):
 * the view tag ids under which a layout's root keeps its binding and a bound view its attach
 * listener. The ids themselves are the app's (res/values/ids.xml), so that app code and runtime agree.
 */
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = com.alrelio.raltetro.R.id.dataBinding;
        public static final int onAttachStateChangeListener = com.alrelio.raltetro.R.id.onAttachStateChangeListener;
    }
}
