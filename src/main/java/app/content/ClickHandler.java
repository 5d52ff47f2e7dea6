package app.content;

import android.view.View;

import com.alrelio.raltetro.ui.tile.CardTileView;
import com.alrelio.raltetro.ui.tile.ProgramTileView;
import com.alrelio.player.ui.PlayerControlsView;

import io.didomi.sdk.F4;

/**
 * The action code decides how argument is cast. It must be a ProgramTileView for 0, an F4 for 1,
 * and a PlayerControlsView (its play/pause button) for any other value.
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
                    // The header click expands or collapses the tile's details.
                    ((ProgramTileView) this.argument).toggleExpanded();
                    return;
                }
            case 1:
                F4.T0((F4) this.argument, view);
                return;
            default:
                {
                    PlayerControlsView controls = (PlayerControlsView) this.argument;
                    // The play/pause button pauses a playing player and resumes a paused one.
                    com.alrelio.player.common.Player2 player = controls.getPlayer();
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                        } else {
                            player.play();
                        }
                    }
                    return;
                }
        }
    }
}
