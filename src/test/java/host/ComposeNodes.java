package host;

import android.app.Activity;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.List;

/** What the device shows of Compose content (its semantics' texts), and a finger's tap on one of them. */
final class ComposeNodes {
    private ComposeNodes() {}

    /** The texts of the Compose content of the top windows, one a line. */
    static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (View window : Gestures.windows(activity)) visit(window, null, out, null);
        return out.toString();
    }

    /** Taps the Compose text TEXT (TEXT#N: the N-th that shows it, in reading order) where the screen shows it; false when none shows it. */
    static boolean tap(Activity activity, String text) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(text);
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        List<View> windows = Gestures.windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<float[]> found = new java.util.ArrayList<>();
            visit(windows.get(i), nth.matches() ? nth.group(1) : text, null, found);
            if (found.size() < n) continue;
            found.sort((a, b) -> a[1] != b[1] ? Float.compare(a[1], b[1]) : Float.compare(a[0], b[0])); // top to bottom, then left to right
            float[] at = found.get(n - 1);
            long down = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
                event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                if (windows.get(i).getViewRootImpl() != null) windows.get(i).getViewRootImpl().dispatchInputEvent(event);
                else windows.get(i).dispatchTouchEvent(event);
                Gestures.idle(50);
            }
            return true;
        }
        return false;
    }

    /** Types TEXT into the focused Compose text field of the top windows (its text becomes TEXT); false when none has the focus. */
    static boolean type(Activity activity, String text) {
        List<View> windows = Gestures.windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            SemanticsNode field = focused(windows.get(i));
            if (field == null) continue;
            androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>> insert =
                    field.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText(), () -> null); // the field's text becomes TEXT, as `type` sets an Android field's
            if (insert == null) insert = field.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getInsertTextAtCursor(), () -> null);
            if (insert == null || insert.getAction() == null) continue;
            insert.getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
            Gestures.idle(0);
            return true;
        }
        return false;
    }

    private static SemanticsNode focused(View view) {
        if (!view.isShown()) return null;
        if (view instanceof ViewRootForTest) {
            SemanticsNode found = focused(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
            if (found != null) return found;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = focused(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static SemanticsNode focused(SemanticsNode node) {
        if (Boolean.TRUE.equals(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getFocused(), () -> null))) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = focused(child);
            if (found != null) return found;
        }
        return null;
    }

    /** Writes the texts of VIEW's Compose content to out, or gathers the centres of those that show WANTED. */
    private static void visit(View view, String wanted, StringBuilder out, List<float[]> at) {
        if (!view.isShown()) return;
        if (view instanceof ViewRootForTest) node(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), wanted, out, at);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visit(((ViewGroup) view).getChildAt(i), wanted, out, at);
    }

    private static void node(SemanticsNode node, String wanted, StringBuilder out, List<float[]> at) {
        List<AnnotatedString> texts = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (texts != null)
            for (AnnotatedString t : texts) {
                if (out != null) out.append("  ").append(t.getText()).append('\n');
                if (wanted != null && wanted.equalsIgnoreCase(t.getText().trim())) {
                    androidx.compose.ui.geometry.Rect bounds = node.getBoundsInWindow();
                    at.add(new float[] {(bounds.getLeft() + bounds.getRight()) / 2, (bounds.getTop() + bounds.getBottom()) / 2});
                    break;
                }
            }
        for (SemanticsNode child : node.getChildren()) node(child, wanted, out, at);
    }
}
