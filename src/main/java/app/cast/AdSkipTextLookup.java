/*
 * Fetches a view of an ExpandedControllerActivity on each invoke: ad_skip_text when kind is 0,
 * button_1 for any other kind, or null when the id is absent from the layout.
 */
package app.cast;

import app.resources6.ViewIds;
import com.alrelio.player.cast.ui.ExpandedControllerActivity;

import kotlin.jvm.functions.Function0;

public final class AdSkipTextLookup implements Function0 {
    public final int kind;
    public final ExpandedControllerActivity activity;

    public AdSkipTextLookup(ExpandedControllerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached between calls, so each invoke walks the view tree again.
        switch (kind) {
            case 0: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.ad_skip_text);
            }
            default: {
                int companion = ExpandedControllerActivity.Companion;
                return activity.findViewById(ViewIds.button_1);
            }
        }
    }
}
