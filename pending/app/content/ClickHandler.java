package app.content;

import android.view.View;

import com.alrelio.raltetro.ui.tile.CardTileView;
import com.alrelio.raltetro.ui.tile.ProgramTileView;
import com.alrelio.player.common.PlayerControlsListener;
import com.alrelio.player.ui.PlayerControlsView;

import io.didomi.sdk.F4;

/**
 * The action code decides how argument is cast. It must be a ProgramTileView for 0, an F4 for 1,
 * and a PlayerControlsView for any other value.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object argument;

    public ClickHandler(int i, Object obj) {
        this.action = i;
        this.argument = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    ProgramTileView tile = (ProgramTileView) this.argument;
                    boolean checked = tile.checked;
                    boolean newChecked = !checked;
                    // newChecked always differs from checked, so only checkable gates the toggle.
                    // A tile that is not checkable keeps its state.
                    if (tile.checkable && checked != newChecked) {
                        tile.checked = newChecked;
                        tile.refreshState(true);
                    }
                    // The listener fires even when the tile is not checkable. It then receives the
                    // unchanged checked value.
                    ProgramTileView.Listener listener = tile.listener;
                    if (listener != null) {
                        listener.onInfoClick((CardTileView) tile.view, tile.checked);
                    }
                    return;
                }
            case 1:
                F4.T0((F4) this.argument, view);
                return;
            default:
                {
                    PlayerControlsView controls = (PlayerControlsView) this.argument;
                    View button = controls.actionButton;
                    if (button != null) {
                        // The controls refresh before the enabled check, so a disabled button
                        // still triggers it.
                        controls.updateControls(false);
                        if (button.isEnabled()) {
                            PlayerControlsListener listener = controls.controlsListener;
                            if (listener != null) {
                                listener.onActionButtonClick();
                            }
                        }
                    }
                    return;
                }
        }
    }
}
