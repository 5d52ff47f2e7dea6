/*
 * Abstract base for a player-controls binding. It holds final references to the position,
 * duration, live and info text views, to the play/pause, rewind and forward images and to the time
 * bar. It also keeps a PlayerViewModel field, and subclasses decide how setViewModel stores it and
 * refreshes those views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.player.ui.DefaultTimeBar;

import app.player2.PlayerViewModel;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    public PlayerViewModel viewModel;

    public abstract void setViewModel(PlayerViewModel viewModel);

    public final TextView positionView;

    public final AppCompatImageView playPauseView;

    public final TextView durationView;

    public final AppCompatImageView rewindView;

    public final AppCompatImageView forwardView;

    public final DefaultTimeBar timeBar;

    public final TextView liveView;

    public final TextView infoView;

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root, TextView positionView, AppCompatImageView playPauseView, TextView durationView, AppCompatImageView rewindView, AppCompatImageView forwardView, DefaultTimeBar timeBar, TextView liveView, TextView infoView) {
        // The 1 reserves one local observable slot, which a subclass fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
                        this.positionView = positionView;
                            this.playPauseView = playPauseView;
                            this.durationView = durationView;
                            this.rewindView = rewindView;
                            this.forwardView = forwardView;
                            this.timeBar = timeBar;
                            this.liveView = liveView;
                            this.infoView = infoView;
                }

}
