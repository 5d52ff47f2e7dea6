package app.cast;

import app.resources6.ViewIds;
import com.alrelio.player.cast.ui.ExpandedControllerActivity;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 builds a new UIMediaController for the activity on every call. Any other kind looks up button_0,
 * which is null if absent.
 */
public final class FirstButtonLookup implements Function0 {
    public final int kind;
    public final ExpandedControllerActivity activity;

    public FirstButtonLookup(ExpandedControllerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int companion = ExpandedControllerActivity.Companion;
                return new com.google.android.gms.cast.framework.media.uicontroller.UIMediaController(activity);
            }
            default: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.button_0);
            }
        }
    }
}
