/*
 * Stand-in for the R class of androidx.databinding:databinding-runtime (not served by Maven Central):
 * the view tag id under which a layout's root keeps its binding. The id itself is the app's
 * (res/values/ids.xml), so that app code and runtime agree on it.
 */
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = com.alrelio.raltetro.R.id.dataBinding;
    }
}
