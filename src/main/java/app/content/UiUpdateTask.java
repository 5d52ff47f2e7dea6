/*
 * Runnable that pushes new text and a content description into a program tile and then notifies
 * it. Only action code 0 is handled; any other code makes run do nothing, since the switch has no
 * default.
 */
package app.content;

import android.view.View;
import android.widget.TextView;

import com.alrelio.raltetro.ui.tile.ProgramTileView;

/**
 * The action code fixes how the four arguments are cast. For 0 they are tile, title, subtitle and
 * description.
 */
public final class UiUpdateTask implements Runnable {
    /**
     * Read only in run's switch, where 0 is the one handled case.
     */
    public final int action;
    public final Object argument;
    public final Object argument2;
    public final Object argument3;
    public final Object argument4;

    public UiUpdateTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.argument = obj;
        this.argument2 = obj2;
        this.argument3 = obj3;
        this.argument4 = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                {
                    ProgramTileView tile = (ProgramTileView) this.argument;
                    CharSequence title = (CharSequence) this.argument2;
                    CharSequence subtitle = (CharSequence) this.argument3;
                    // The description arrives as a StringBuilder and is used as a CharSequence for
                    // both content descriptions.
                    StringBuilder description = (StringBuilder) this.argument4;
                    TextView titleView = tile.titleView;
                    if (titleView != null) {
                        // Each view may be absent; a null view is skipped and the others are still
                        // updated.
                        titleView.setText(title);
                    }
                    TextView subtitleView = tile.subtitleView;
                    if (subtitleView != null) {
                        subtitleView.setText(subtitle);
                    }
                    View mainView = tile.getMainLayout();
                    if (mainView != null) {
                        // The main layout and the header get the same description, so
                        // accessibility services announce the same text on either view.
                        mainView.setContentDescription(description);
                    }
                    View detailsView = tile.getHeader();
                    if (detailsView != null) {
                        detailsView.setContentDescription(description);
                    }
                    // Called last, so the tile is notified only after all text and descriptions
                    // are in place.
                    tile.onContentUpdated();
                    return;
                }
        }
    }
}
