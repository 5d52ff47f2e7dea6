/*
 * A second binding of the same kind: a channel and a visibility flag drive one channel logo view.
 * Each setter records its value and raises a dirty bit, then requests a rebind. executeBindings
 * snapshots and clears the bits under the lock, then makes a single TileViews.bindChannelLogo call
 * with the current channel and flag. The setters and the binding pass share the dirty field.
 */
package app.ui.binding;

import android.view.View;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

import app.content.TileViews;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 1 visible set, 2 channel set, 4 initial pass from invalidateAll(). Any of them triggers the
 * single logo update.
 */
public final class ChannelLogoBindingImpl extends ChannelLogoBinding {
    public long mDirtyFlags;

    public ChannelLogoBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // There is one binding slot, and the logo view sits in bindings[0].
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null));
    }

    private ChannelLogoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (ChannelLogoView) bindings[0]);
        // The -1 start is overwritten with 4 by invalidateAll at the end of this constructor, so
        // the first pass runs as a full invalidation.
        this.mDirtyFlags = -1L;
        ensureBindingComponentIsNotNull(TileViews.class);
        this.logoView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int n, Object obj) {
        // For example, setVariable(32, Boolean.TRUE) sets bit 1, and the next pass binds with
        // whatever channel is already stored, even null. An unknown id returns false.
        if (32 == n) {
            this.setVisible((Boolean) obj);
            return true;
        } else if (4 == n) {
            this.setChannel((Channel) obj);
            return true;
        } else
            return false;
    }

    @Override
    public final void setChannel(final Channel channel) {
        this.channel = channel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setVisible(final Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Boolean visible;
        Channel channel;
        boolean isVisible;
        long mDirtyFlags2;
        // Snapshot and reset happen together, so a setter called while binding runs queues another
        // pass rather than being cleared unseen.
        synchronized (this) {
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        visible = this.visible;
        channel = this.channel;
        isVisible = false;
        // A null visible is passed on as false.
        if (((mDirtyFlags2 & 0x7L) != 0L) && visible != null)
            isVisible = visible;
        if ((mDirtyFlags2 & 0x7L) != 0L) {
            final TileViews handler = mBindingComponent.tileViews();
            final ChannelLogoView logoView = this.logoView;
            // getClass throws a NullPointerException when tileViews() returns null, so a component
            // without TileViews fails here before the static call.
            handler.getClass();
            // channel may be null here and is passed through unchanged.
            TileViews.bindChannelLogo(logoView, channel, isVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, int fieldId, Object obj) {
        // No fields are observed, so field changes never mark this binding dirty.
        return false;
    }
}
