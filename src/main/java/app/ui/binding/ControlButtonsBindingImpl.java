package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.player2.PlayerData;
import app.player2.PlayerViewModel;
import app.player3.PlaybackViewModel;

/**
 * Binding of layout/player_controls_fullscreen, the control buttons that player_fullscreen
 * includes (RelativeTileBindingImpl hands it both view models). The play button is selected while
 * playback is paused. Bits: 0x1 a paused-state value, 0x2 a new playback view model, 0x4 a new
 * program view model, 0x8 a full invalidation.
 */
public final class ControlButtonsBindingImpl extends ControlButtonsBinding {
    public long dirtyFlags = -1L;

    public ControlButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ControlButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[1], (AppCompatTextView) bindings[2],
                (ImageButton) bindings[3], (ImageButton) bindings[4], (ImageButton) bindings[5],
                (ImageButton) bindings[6], (MaterialButton) bindings[7]);
        for (Object bound : bindings) {
            ((View) bound).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setProgramState(@Nullable PlayerViewModel programState) {
        this.programState = programState;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void setPlaybackState(@Nullable PlaybackViewModel playbackState) {
        this.playbackState = playbackState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (24 == variableId) {
            setPlaybackState((PlaybackViewModel) value);
            return true;
        }
        if (27 == variableId) {
            setProgramState((PlayerViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0 && fieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 0xbL) != 0L) {
            LiveData<Boolean> pausedState = playbackState != null ? playbackState.getPausedState() : null;
            // Observed in slot 0: a new paused value comes back as 0x1 through onFieldChange.
            updateLiveDataRegistration(0, pausedState);
            Boolean paused = pausedState != null ? pausedState.getValue() : null;
            playButton.setSelected(Boolean.TRUE.equals(paused));
        }
        // The title label shows what plays (the programme, else the channel), observed in slot 1.
        PlayerData playerData = programState != null ? programState.getPlayerData() : null;
        updateRegistration(1, playerData);
        titleLabel.setText(playerData != null ? playerData.getTitle() : null);
        // The start-over button (player_control_restart) shows while the programme can start over.
        View restart = getRoot().findViewById(app.resources11.ResourceIds.player_control_restart);
        if (restart != null) {
            restart.setVisibility(playerData != null && playerData.getShowStartoverButton() ? View.VISIBLE : View.GONE);
        }
        // The channel-list button (player_control_channel_list) shows while the player can zap (a live channel).
        View channels = getRoot().findViewById(app.resources11.ResourceIds.player_control_channel_list);
        if (channels != null) {
            channels.setVisibility(playerData != null && playerData.getCanZap() ? View.VISIBLE : View.GONE);
        }
        // The controls (their seek bar, skip and play buttons) seek where the stream can be sought.
        ((com.alrelio.player.ui.PlayerControlsView) getRoot()).setCanSeekStream(playerData != null && playerData.getCanSeekStream());
    }
}
