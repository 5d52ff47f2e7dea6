/*
 * A Runnable that keeps a kind code, a target and an argument, and acts on them only when run.
 * Kind 4 passes the argument as a String to the callback held by a CallbackEntry target. Kind 7
 * builds an introductory highlight overlay for a menu item on a HubsActivity, stores it on the
 * activity, and attaches its views to the window only when accessibility and the stored shown-flag
 * allow it. Every other kind returns at once. The fields are final, so an instance takes the same
 * branch each time it runs.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.a0_2;
import base.CallbackEntry;
import app.contracts.StringCallback;
import cast.Layouts;
import cast.OverlayBuilder;
import app.hubs.HubsListener;
import app.resources11.ColorResources;
import app.resources11.StringIds2;
import com.google.android.gms.cast.framework.internal.featurehighlight.HelpTextView;
import com.google.android.gms.cast.framework.internal.featurehighlight.b_2;
import com.google.android.gms.cast.framework.internal.featurehighlight.c_2;
import com.google.android.gms.cast.framework.internal.featurehighlight.g_2;
import com.google.android.gms.internal.cast.e5_2;
import com.google.android.gms.internal.cast.f5_2;
import com.google.android.gms.internal.cast.y_2;
import com.google.android.gms.internal.cast.z_2;
import com.alrelio.raltetro.ui.home.HubsActivity;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ShowErrorRunnable's kinds 4 and 7, which nothing constructs: a string callback entry (base.CallbackEntry, which exists
 * nowhere) and the Cast SDK's introductory-overlay display (its internal featurehighlight views and
 * gms.internal.cast classes; the Cast SDK is not served) on a HubsActivity.introOverlay field that no
 * class holds. ShowErrorRunnable keeps its default kind, the hubs screen's error message (HomeAvenuesBaseFragment).
 */
public final class ShowErrorRunnableMergedParts implements Runnable {
    /**
     * Selects the branch in run; any value other than 4 or 7 makes run do nothing.
     */
    public final int a;
    /**
     * Cast in each branch, so a target of the wrong type fails with ClassCastException when run
     * executes, not when the object is built.
     */
    public final Object b;
    public final Object c;

    /**
     * Nothing is checked here; kind, target and argument are only matched when run executes.
     */
    public ShowErrorRunnableMergedParts(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 4:
                // A null argument reaches onResult as null, because the String cast lets null
                // through.
                CallbackEntry entry = (CallbackEntry) this.b;
                ((StringCallback) entry.callback).onResult((String) this.c);
                return;
            case 7:
                HubsActivity hubsActivity = (HubsActivity) this.b;
                MenuItem menuItem = (MenuItem) this.c;
                CopyOnWriteArrayList<HubsListener> listeners = HubsActivity.listeners;
                // The builder's message, colour, showOnce and listener are all set before z_2
                // reads the builder, so they must stay ahead of that constructor.
                OverlayBuilder builder = new OverlayBuilder(hubsActivity, menuItem);
                builder.message = hubsActivity.getResources().getString(StringIds2.s_chromecast_introductory_message);
                builder.overlayColor = hubsActivity.getResources().getColor(ColorResources.color_bar1_background);
                builder.showOnce = true;
                builder.listener = new a0_2(8, hubsActivity);
                // Called before the overlay is built.
                e5_2.a(f5_2.INSTRUCTIONS_VIEW);
                z_2 overlay = new z_2(builder);
                // The activity field is set before any display check, so it holds the overlay even
                // when nothing is attached below.
                hubsActivity.introOverlay = overlay;
                Activity activity = overlay.b;
                if (activity != null) {
                    View view = overlay.d;
                    // The views need a target view, and overlay.f is set to true once they are
                    // attached, so this block attaches them at most once per overlay object.
                    if (view != null && !overlay.f) {
                        AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService("accessibility");
                        // The overlay is not shown while touch exploration is on.
                        if (accessibilityManager == null || !accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
                            // When overlay.a is set and the default preferences already hold true
                            // for this key, overlay.a() runs instead and no views are built.
                            if (overlay.a && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("googlecast-introOverlayShown", false)) {
                                overlay.a();
                            } else {
                                g_2 highlightView = new g_2(activity);
                                int i = overlay.g;
                                // A zero value leaves the highlight view's own setting untouched.
                                if (i != 0) {
                                    highlightView.a(i);
                                }
                                overlay.addView(highlightView);
                                // The highlight view is passed only to supply layout parameters;
                                // attachToRoot is false, and the view is added at index 0 two
                                // lines down.
                                HelpTextView helpTextView = (HelpTextView) activity.getLayoutInflater().inflate(Layouts.cast_help_text, highlightView, false);
                                helpTextView.setText(overlay.e, null);
                                highlightView.m = helpTextView;
                                highlightView.addView(helpTextView.asView(), 0);
                                y_2 highlightCallback = new y_2(overlay, activity, highlightView);
                                highlightView.f = view;
                                highlightView.k = highlightCallback;
                                // Taps on the highlight are routed through a gesture detector
                                // built around the target view and the highlight callback.
                                b_2 gestureListener = new b_2(view, highlightCallback);
                                highlightView.j = new GestureDetectorCompat(highlightView.getContext(), gestureListener);
                                highlightView.j.setIsLongpressEnabled(false);
                                // 4 is View.INVISIBLE, so the highlight view takes part in layout
                                // while staying unseen.
                                highlightView.setVisibility(4);
                                overlay.f = true;
                                ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay);
                                // The layout listener is added only after the overlay is in the
                                // decor view.
                                highlightView.addOnLayoutChangeListener(new c_2(highlightView));
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }
}
