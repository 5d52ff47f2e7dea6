/*
 * Abstract data binding for a player tile in a RelativeLayout; it exposes the content view and an
 * included control-buttons binding. A subclass receives the player and playback view models
 * through the two setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import app.player2.PlayerViewModel;
import app.player3.PlaybackViewModel;

public abstract class RelativeTileBinding extends androidx.databinding.ViewDataBinding {

    public PlayerViewModel playerViewModel;
    public PlaybackViewModel playbackViewModel;
    public final View contentView;
    public final ControlButtonsBinding controlButtons;
    public final RelativeLayout rootLayout;

    public RelativeTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, View contentView, ControlButtonsBinding controlButtons, RelativeLayout rootLayout) {
        // Three observed local fields are reserved for the subclass.
        super(3, root, bindingComponent);
        this.contentView = contentView;
        this.controlButtons = controlButtons;
        this.rootLayout = rootLayout;
    }
    public abstract void setPlayerViewModel(PlayerViewModel PlayerViewModel);

    public abstract void setPlaybackViewModel(PlaybackViewModel PlaybackViewModel);
}
