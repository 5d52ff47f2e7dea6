package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.time.Duration;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInputEvent;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's gestures as the device delivers them: touches go to the window on top at that place (a dialog, a
 * pop-up or an overlay over the activity), keys to the focused window, both through the window's view root,
 * so that touch mode and focus navigation happen as on a device. Views are named by id, text or content
 * description.
 */
final class Gestures {
    private Gestures() {
    }

    /** The windows of the activity on top, bottom first: its own, then its dialogs and pop-ups. */
    static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        if (activity.isDestroyed()) return windows; // the app closed: none of its windows is on screen
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && activityOf(window.getContext()) == activity) windows.add(window);
        }
        if (!windows.contains(activity.getWindow().getDecorView())) windows.add(0, activity.getWindow().getDecorView());
        return windows;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The window on top that takes keys: the top one that may be focused. */
    static View focusedWindow(Activity activity) {
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i > 0; i--) {
            if ((attributes(windows.get(i)).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return windows.get(i);
        }
        return windows.get(0);
    }

    private static WindowManager.LayoutParams attributes(View window) {
        ViewRootImpl root = window.getViewRootImpl();
        return root != null ? root.mWindowAttributes : new WindowManager.LayoutParams();
    }

    /**
     * The view that KEY names on screen, in the top window that shows one: by id, text or content description;
     * of several, one that takes taps (itself or a parent clickable). Null when none is on screen.
     */
    static View find(Activity activity, String key) {
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(key);
        if (nth.matches()) return nth(activity, nth.group(1), Integer.parseInt(nth.group(2)));
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(i), key, id, found);
            View best = found.isEmpty() ? null : found.get(0);
            long area = -1;
            for (View view : found) { // of those that take taps, the one the screen shows most of
                Rect r = new Rect();
                view.getGlobalVisibleRect(r);
                if (tappable(view) != null && (long) r.width() * r.height() > area) {
                    best = view;
                    area = (long) r.width() * r.height();
                }
            }
            if (best != null) return best;
        }
        return null;
    }

    /**
     * "KEY#N": the N-th (from 1) of the views that KEY names and take taps in the top window that shows one, in
     * reading order (top to bottom, then left to right): "Home#1" the hub's tab above, "Home#2" the bottom navigation's.
     */
    private static View nth(Activity activity, String key, int n) {
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        List<View> windows = windows(activity);
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>(), taps = new ArrayList<>();
            collect(windows.get(i), key, id, found);
            for (View view : found) if (tappable(view) != null && !taps.contains(tappable(view))) taps.add(tappable(view));
            if (taps.isEmpty()) continue;
            taps.sort(java.util.Comparator.comparingInt((View v) -> { int[] at = new int[2]; v.getLocationOnScreen(at); return at[1]; })
                    .thenComparingInt(v -> { int[] at = new int[2]; v.getLocationOnScreen(at); return at[0]; }));
            return n >= 1 && n <= taps.size() ? taps.get(n - 1) : null;
        }
        return null;
    }

    private static void collect(View view, String key, int id, List<View> found) {
        if (!view.isShown()) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if ((id != 0 && view.getId() == id) || (text != null && key.equalsIgnoreCase(text.toString().trim()))
                || (view.getContentDescription() != null && key.equalsIgnoreCase(view.getContentDescription().toString().trim()))
                || (view.getTooltipText() != null && key.equalsIgnoreCase(view.getTooltipText().toString().trim()))) { // a label drawn by the view itself (the card's buttons) is its tooltip
            if (view.getGlobalVisibleRect(new Rect())) found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), key, id, found);
        }
    }

    /** The view that takes a tap on VIEW: itself or its nearest clickable parent, if enabled. */
    private static View tappable(View view) {
        while (!(view.isClickable() || view.isLongClickable()) && view.getParent() instanceof View) view = (View) view.getParent();
        return (view.isClickable() || view.isLongClickable()) && view.isEnabled() ? view : null;
    }

    /**
     * Finds the view KEY names; where it is not on screen, scrolls the lists of the top window as a user does
     * (a slow swipe up, then down) until it shows.
     */
    static View reach(Activity activity, String key) {
        View view = find(activity, key);
        for (int direction : new int[] {1, -1}) {
            for (int i = 0; view == null && i < 30; i++) {
                View list = scrollable(windows(activity).get(windows(activity).size() - 1), direction);
                if (list == null) break;
                Rect r = new Rect();
                list.getGlobalVisibleRect(r);
                float x = r.exactCenterX(), from = r.top + r.height() * (direction > 0 ? 0.8f : 0.2f), to = r.top + r.height() * (direction > 0 ? 0.2f : 0.8f);
                drag(activity, x, from, x, to, 10, 30, true);
                view = find(activity, key);
            }
        }
        return view;
    }

    private static View scrollable(View view, int direction) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrollable(((ViewGroup) view).getChildAt(i), direction);
                if (found != null) return found;
            }
        }
        // a list or a scroll view: a text a line too tall for its box scrolls too, but a user swipes the list, not a tile's line (a slow swipe there is a long press on the tile)
        return view instanceof ViewGroup && view.canScrollVertically(direction) && view.getGlobalVisibleRect(new Rect()) ? view : null;
    }

    /** A tap (or, holding it past the long-press timeout, a long press) at the centre of VIEW's visible part. */
    static void press(Activity activity, View view, boolean longPress) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        float x = window[0] + r.exactCenterX(), y = window[1] + r.exactCenterY();
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true); // frames come as the clock runs: an animation on screen does not run it past the long-press timeout
        // (a drag runs the frames once the finger moves: a list lays out the rows it scrolls to on them, and scrolling fails without)
        try {
            long down = SystemClock.uptimeMillis();
            touch(activity, down, MotionEvent.ACTION_DOWN, x, y);
            for (int held = 0; held < (longPress ? ViewConfiguration.getLongPressTimeout() + 100 : 50); held += 10) idle(10); // the finger stays as time runs: the tap check's task then posts the long-press check from its own time
            touch(activity, down, MotionEvent.ACTION_UP, x, y);
        } finally {
            ShadowChoreographer.setPaused(paused);
        }
    }

    /**
     * A swipe on VIEW (the top window when null): the finger starts at its centre and moves quickly a third of
     * the window in DIRECTION (left, right, up, down).
     */
    static void swipe(Activity activity, View view, String direction) {
        if (view == null) view = windows(activity).get(windows(activity).size() - 1);
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        float x = window[0] + r.exactCenterX(), y = window[1] + r.exactCenterY(), dx = 0, dy = 0;
        float width = view.getRootView().getWidth() / 3f, height = view.getRootView().getHeight() / 3f;
        switch (direction.toLowerCase()) {
            case "left": dx = -width; break;
            case "right": dx = width; break;
            case "up": dy = -height; break;
            case "down": dy = height; break;
            default: throw new IllegalArgumentException("No direction " + direction);
        }
        drag(activity, x, y, x + dx, y + dy, 8, 16, false);
    }

    /** A finger put down, moved in STEPS over STEP_MS each and lifted; HOLD stops it before lifting (a scroll, no fling). */
    private static void drag(Activity activity, float x0, float y0, float x1, float y1, int steps, long stepMs, boolean hold) {
        long down = SystemClock.uptimeMillis();
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true); // until the finger moves, as for a tap: a pressed view's frames would run the clock past the long-press timeout
        touch(activity, down, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= steps; i++) {
            idle(stepMs);
            touch(activity, down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
            if (i == 1) ShadowChoreographer.setPaused(paused);
        }
        if (hold) {
            idle(150);
            touch(activity, down, MotionEvent.ACTION_MOVE, x1, y1);
        }
        idle(stepMs);
        touch(activity, down, MotionEvent.ACTION_UP, x1, y1);
    }

    private static View touched;

    /**
     * One touch event at screen point X, Y, delivered as the device does: a gesture goes to the top window that
     * holds its first point, or that keeps all touches (a modal one), through that window's view root.
     */
    private static void touch(Activity activity, long downTime, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            List<View> windows = windows(activity);
            touched = windows.get(0);
            for (int i = windows.size() - 1; i > 0; i--) {
                View window = windows.get(i);
                int flags = attributes(window).flags;
                int[] at = new int[2];
                window.getLocationOnScreen(at);
                boolean inside = x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight();
                // a window that takes no focus (an error pop-up) is never touch-modal: touches outside it go on behind
                if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside
                        || (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0)) {
                    touched = window;
                    break;
                }
            }
        }
        int[] at = new int[2];
        touched.getLocationOnScreen(at);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        deliver(touched, event);
    }

    /** A key pressed (HELD: past the long-press timeout) and released, delivered to the focused window from the remote: unhandled arrows move the focus, as on a device. */
    static void key(Activity activity, int code, boolean held) {
        View window = focusedWindow(activity);
        long down = SystemClock.uptimeMillis();
        int repeats = held ? ViewConfiguration.getLongPressTimeout() / 50 + 1 : 0; // held: repeating every 50 ms, as a remote does
        InputDevice remote = InputDevices.remote();
        for (int i = 0; i <= repeats + 1; i++) {
            KeyEvent event = new KeyEvent(down, SystemClock.uptimeMillis(), i <= repeats ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, code,
                    i <= repeats ? i : 0, 0, remote.getId(), 0, KeyEvent.FLAG_FROM_SYSTEM, InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD);
            ((ShadowInputEvent) Shadow.extract(event)).setDevice(remote); // what the event's getDevice() reads here
            deliver(window, event);
            idle(50);
        }
    }

    private static void deliver(View window, android.view.InputEvent event) {
        ViewRootImpl root = window.getViewRootImpl();
        if (root == null) {
            if (event instanceof MotionEvent) window.dispatchTouchEvent((MotionEvent) event);
            else window.dispatchKeyEvent((KeyEvent) event);
            return;
        }
        if (event instanceof KeyEvent && !window.hasWindowFocus()) {
            root.windowFocusChanged(true); // the system focuses the top window
            // out of touch mode, once laid out, a container that took the focus before (a dialog's button bar) hands it to its first focusable view
            View focused = window.findFocus();
            if (!window.isInTouchMode() && focused instanceof ViewGroup && ((ViewGroup) focused).getDescendantFocusability() == ViewGroup.FOCUS_AFTER_DESCENDANTS) focused.restoreDefaultFocus();
        }
        root.dispatchInputEvent(event);
        idle(0);
    }

    /**
     * The device's main thread for MILLIS: the tasks due run as its clock goes on, and, as on a device, time passes while
     * they run (a millisecond for a hundred), so a task that posts itself anew until its view is laid out lets the frame
     * that lays it out come, and no wait is endless.
     */
    static void idle(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        while (true) {
            for (int tasks = 0; tasks < 100 && !looper.isIdle(); tasks++) looper.runOneTask();
            long now = SystemClock.uptimeMillis(), next = looper.getNextScheduledTaskTime().toMillis();
            if (now >= end) return;
            // busy, or a task held back for the next frame: a millisecond passes; else on to the next task's time or the end
            ShadowSystemClock.advanceBy(Duration.ofMillis(!looper.isIdle() || next > 0 && next <= now ? 1 : (next > 0 ? Math.min(next, end) : end) - now));
        }
    }
}
