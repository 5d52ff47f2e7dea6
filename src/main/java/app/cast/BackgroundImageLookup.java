/*
 * Returns a view of an ExpandedControllerActivity when invoked: blurred_background_image_view for
 * kind 0 and button_play_pause_toggle for every other kind, or null from findViewById if that id
 * is missing.
 */
package app.cast;

import app.resources6.ViewIds;
import com.alrelio.player.cast.ui.ExpandedControllerActivity;

import kotlin.jvm.functions.Function0;

public final class BackgroundImageLookup implements Function0 {
    public final int kind;
    public final ExpandedControllerActivity activity;

    public BackgroundImageLookup(ExpandedControllerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, including negative values, takes the default branch, so a
        // mistyped kind gives the toggle button without any error.
        switch (kind) {
            case 0: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.blurred_background_image_view);
            }
            default: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.button_play_pause_toggle);
            }
        }
    }
}
