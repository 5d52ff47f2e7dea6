/*
 * Binds a channel and a visibility flag into one channel logo view. Each setter stores its value,
 * raises its dirty bit under the lock and asks for a rebind. executeBindings then takes and clears
 * the bits and passes both current values to TileViews.bindChannelLogo in one call. The dirty
 * field is shared by the setters, invalidateAll and the binding pass, so every access to it is
 * synchronized.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

import app.content.TileViews;

/**
 * Binds a channel and a visibility flag into one ChannelLogoView.
 */
public final class ChannelLogoBaseBindingImpl extends ChannelLogoBaseBinding {
    /**
     * Dirty bits: 1 visible, 2 channel, 4 full invalidation. Starting at -1 binds everything on
     * the first pass.
     */
    public long dirtyFlags = -1L;

    public ChannelLogoBaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings is asked for one slot, and the logo view lands in bindings[0], which the
        // private constructor casts and hands to the base class.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ChannelLogoBaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root, Object[] bindings) {
        super(bindingComponent, root[0], (ChannelLogoView) bindings[0]);
        // Fails early when the binding component is null, because executeBindings later reads
        // TileViews from it.
        ensureBindingComponentIsNotNull(TileViews.class);
        this.logoView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Ids 32 and 4 are the visible and channel variables. Any other id returns false, which
        // tells the caller this layout has no such variable.
        if (32 == variableId) {
            setVisible((Boolean) value);
            return true;
        }
        if (4 != variableId) {
            return false;
        }
        setChannel((Channel) value);
        return true;
    }

    @Override
    public final void setChannel(@Nullable Channel channel) {
        this.channel = channel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setVisible(@Nullable Boolean bool) {
        this.visible = bool;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits in one locked step means a setter that runs during the pass
        // raises new bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool = this.visible;
        Channel item = this.channel;
        long j2 = dirtyFlags & 7;
        // A null visible counts as false.
        boolean booleanValue = (j2 == 0 || bool == null) ? false : bool.booleanValue();

        // Mask 7 covers every bit, so either setter rebinds the logo with both current values.
        if (j2 != 0) {
            TileViews detail = mBindingComponent.tileViews();
            TileViews.bindChannelLogo(this.logoView, item, booleanValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        // This assigns rather than ORs, so pending bits are replaced. That is harmless, because
        // bit 4 alone still rebinds both values.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * There are no observable fields, so only the two setters and invalidateAll() mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, @Nullable Object object) {
        return false;
    }
}
