/*
 * Binds a single PlayerData variable to a channel logo view inside a RelativeLayout. setVariable
 * and onFieldChange only set bits in dirtyFlags and request a rebind. executeBindings later copies
 * and clears those bits under the lock. If any of the low three bits are set, it reads the channel
 * from the item and hands it to NpvrBindings.bindChannelLogo. The item is registered as observed
 * field 0, so its property changes come back through onFieldChange.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

import app.vellaro.NpvrBindings;
import app.player2.PlayerData;

public final class ChannelLogoItemBinding extends RelativeBinding {
    public long dirtyFlags = -1L;
    @NonNull
    public final ChannelLogoView logoView;

    public ChannelLogoItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's mapped views into an array of 2 slots: slot 0 is the
        // container layout and slot 1 is the logo view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChannelLogoItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
        this.container.setTag((Object) null);
        this.logoView = (ChannelLogoView) bindings[1];
        this.logoView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 26 is accepted; any other id returns false so the caller can offer the
        // value elsewhere.
        if (26 != variableId) {
            return false;
        }
        PlayerData rawState = (PlayerData) value;
        // Registering the item as local field 0 routes its later change notifications to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, rawState);
        item = rawState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(26);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PlayerData playerData = this.item;
        // Mask 7 covers bit 1 (new item or field 0), bit 2 (field 4) and bit 4 (invalidateAll), so
        // any of them redraws the logo. A null item passes a null channel to the adapter.
        long j2 = dirtyFlags & 7;
        Channel channel = (j2 == 0 || playerData == null) ? null : playerData.getChannel();

        if (j2 != 0) {
            NpvrBindings.bindChannelLogo(this.logoView, channel);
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
        synchronized (this) {
            // Assigning rather than OR-ing replaces any bits already pending. Bit 4 alone still
            // falls inside the mask 7 tested by executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, @Nullable Object object) {
        if (localFieldId != 0) {
            return false;
        }
        PlayerData rawValue = (PlayerData) object;
        // Field id 0 marks the whole item changed (bit 1) and id 4 sets bit 2; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 4) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }
}
