/*
 * Finds a view of an ExpandedControllerActivity when invoked: kind 0 gives ad_skip_button, and any
 * other kind gives expanded_controller_layout, or null from findViewById when the layout has no
 * such id.
 */
package app.cast;

import app.resources6.ViewIds;
import com.alrelio.player.cast.ui.ExpandedControllerActivity;

import kotlin.jvm.functions.Function0;

public final class AdSkipLookup implements Function0 {
    public final int kind;
    public final ExpandedControllerActivity activity;

    public AdSkipLookup(ExpandedControllerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The kind is fixed at construction, so one instance always searches for the same id, and
        // it searches anew on every call.
        switch (kind) {
            case 0: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.ad_skip_button);
            }
            default: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.expanded_controller_layout);
            }
        }
    }
}
