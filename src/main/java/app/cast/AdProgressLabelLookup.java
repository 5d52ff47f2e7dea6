/*
 * Gives an ExpandedControllerActivity a view on demand: invoke looks up ad_in_progress_label when
 * kind is 0 and button_2 for any other kind, returning what findViewById gives, which is null when
 * that id is not in the current layout.
 */
package app.cast;

import app.resources6.ViewIds;
import com.alrelio.player.cast.ui.ExpandedControllerActivity;

import kotlin.jvm.functions.Function0;

public final class AdProgressLabelLookup implements Function0 {
    public final int kind;
    public final ExpandedControllerActivity activity;

    public AdProgressLabelLookup(ExpandedControllerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Each call searches the view tree again and caches nothing, so a view added after
        // construction is still found.
        switch (kind) {
            case 0: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.ad_in_progress_label);
            }
            default: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.button_2);
            }
        }
    }
}
