/*
 * Keeps only the binding bookkeeping for the bottom bar's views. The constructor maps nine slots,
 * passes slots 1 to 8 to PlayerControlsBinding, clears every mapped view's tag and starts fully
 * invalidated. Setting the view model raises a bit and requests a rebind. executeBindings() writes
 * no view and only clears the flags, so hasPendingBindings() turns false after each pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.alrelio.player.ui.DefaultTimeBar;

import app.player2.PlayerViewModel;

/**
 * Binding of layout/player_controls_bottom_bar: the bottom bar's position, play/pause, duration,
 * rewind, forward, time bar, live and info views, held by PlayerControlsBinding. The player view
 * fills them itself; the binding holds the view model. Bit 0x1 marks a new view model and 0x2 a
 * full invalidation.
 */
public final class PlayerControlsInfoBinding extends PlayerControlsBinding {
    /**
     * Starts at -1 so every bit reads as set until the constructor's invalidateAll() assigns 0x2.
     */
    public long dirtyFlags = -1L;

    public PlayerControlsInfoBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, null, null));
    }

    private PlayerControlsInfoBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (TextView) bindings[1], (AppCompatImageView) bindings[2],
                (TextView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5],
                (DefaultTimeBar) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        // The loop covers all nine slots, slot 0 included.
        for (Object bound : bindings) {
            ((View) bound).setTag(null);
        }
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setViewModel(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 27 is the same id that setVariable() accepts for the view model.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (27 == variableId) {
            setViewModel((PlayerViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: a pending 0x1 is dropped because a full invalidation covers it.
            dirtyFlags = 0x2L;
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
        // No field is registered for observation, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The lock matches the one the setters take, so a bit raised during the pass isn't
            // half-written.
            dirtyFlags = 0L;
        }
    }
}
