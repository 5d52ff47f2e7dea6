/*
 * Binds a recording item and its list view model to a card that shows a channel logo, an image, an
 * outcome warning, subtitle and time text, and a selection checkbox. Setters and observable
 * callbacks OR bits into dirtyFlags under the object lock and request a rebind. executeBindings()
 * takes and clears the flags in one step, then updates only the views whose mask matches. Card
 * taps, long presses and user toggles of the checkbox go back to the view model. The checked state
 * comes from a controller the view model supplies per item, which is observed as slot 0, while the
 * view model is slot 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.npvr.model.Item;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.vellaro.NpvrItemController;
import app.vellaro.NpvrBindings;
import app.vellaro.RecordingListViewModel;
import app.resources11.ResourceIds;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits: 1 check state, 2 presenter, 4 item, 8 full reset from invalidateAll(). Masks: 12 is item or reset, 14
 * adds presenter, 15 is any bit.
 */
public final class ChannelItemBinding2 extends RecordingItemBinding3 implements
        ItemLongClickListener.ItemLongClickCallback, ItemClickListener.ItemClickCallback {

    /**
     * Maps the outcome text resource id to slot 7 of the array mapBindings() fills. That slot goes
     * to the superclass constructor, and unlike the other views its tag is not cleared below.
     */
    public static final SparseIntArray outcomeIds = new SparseIntArray();
    public final CheckedListener checkedListener = new CheckedListener();
    public final CardView cardView;
    /**
     * The constructor's invalidateAll() replaces this -1 with 8 before any pass runs.
     */
    public long dirtyFlags = -1;
    public final ItemLongClickListener longClickListener;
    public final ItemClickListener clickListener;

    static {
        outcomeIds.put(ResourceIds.item_outcome_text, 7);
    }

    public ChannelItemBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings() fills 8 slots, 0 to 7, from the layout, with no included layouts.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding .mapBindings(bindingComponent, view, 8, null, outcomeIds));
    }

    private ChannelItemBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ChannelLogoView) objects[2], (MaterialCheckBox) objects[3],
                (AppCompatImageView) objects[1], (AppCompatImageView) objects[6],
                (TextView) objects[7], (TextView) objects[5], (TextView) objects[4]);
        // Clears the binding tags once the views have been mapped into fields.
        channelLogo.setTag(null);
        checkBox.setTag(null);
        icon.setTag(null);
        thumbnail.setTag(null);
        subtitleView.setTag(null);
        timeView.setTag(null);
        cardView = (CardView) objects[0];
        cardView.setTag(null);
        setRootTag(view);
        // These listeners call back into onItemLongClick() and onItemClick() below, which do not
        // read the numeric ids.
        longClickListener = new ItemLongClickListener(this, 2);
        clickListener = new ItemClickListener(this, 1);
        // Setting only bit 8 is enough for the first pass, because 8 lies in every mask (12, 14,
        // 15, 8), so every view binds and the listeners are attached.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 18 is the item. Bit 4 makes the next pass rebind the item text and images (mask
        // 12), the checkbox visibility (mask 14) and its checked state (mask 15).
        if (18 == variableId) {
            item = (Item) variable;
            synchronized (this) {
                dirtyFlags |= 4;
            }
            notifyPropertyChanged(18);
            requestRebind();
            return true;
        } else if (43 == variableId) {
            setPresenter((RecordingListViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Reached from onFieldChange() for the controller in slot 0. Only property 0 sets bit 1, and
     * bit 1 is only in mask 15, so just the controller and the checked state are refreshed.
     */
    public boolean setCheckedFlag(int flag) {
        if (flag == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public void setPresenter(RecordingListViewModel viewModel) {
        // Observing the view model as local field 1 routes its property changes to onFieldChange()
        // case 1.
        updateRegistration(1, viewModel);
        state = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position argument is not used. With no view model the tap does nothing.
        Item item = this.item;
        RecordingListViewModel presenter = state;
        if (presenter != null) {
            presenter.onItemTapped(item);
        }
    }

    @Override
    public boolean onItemLongClick(View view) {
        // Returns true, consuming the long press, only when a view model is set, which then marks
        // the item selected.
        Item item = this.item;
        RecordingListViewModel presenter = state;
        if (presenter != null) {
            presenter.setItemSelected(true, item);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change flagged during this pass
        // stays in the field and triggers a later pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CharSequence title = null;
        String imageUrl = null;
        Integer fatalOutcomes = null;
        boolean checkable = false;
        boolean visible = false;
        CharSequence subtitle = null;
        Channel channel = null;
        boolean checked = false;
        Item item = this.item;
        RecordingListViewModel state = this.state;
        NpvrItemController controller = null;
        Integer recoverableOutcomes = null;
        // Example: after setVariable(18) only bit 4 is set. 4 & 12 reads every item value, and 4 &
        // 14 reads checkable and visibility. A controller change sets bit 1, which fails both of
        // those checks, so only the controller and checked value are read again.
        if ((dirtyFlags & 15L) != 0) {
            if ((dirtyFlags & 12L) != 0 && item != null) {
                title = item.getTitle();
            }
            if ((dirtyFlags & 12L) != 0 && item != null) {
                channel = item.getChannel();
            }
            if ((dirtyFlags & 12L) != 0 && item != null) {
                subtitle = item.getSubtitle();
            }
            if ((dirtyFlags & 12L) != 0 && item != null) {
                imageUrl = item.getImageUrlId();
            }
            if ((dirtyFlags & 12L) != 0 && item != null) {
                fatalOutcomes = item.getFatalOutcomes();
            }
            if ((dirtyFlags & 12L) != 0 && item != null) {
                recoverableOutcomes = item.getRecoverableOutcomes();
            }
            if ((dirtyFlags & 14L) != 0) {
                if (item != null) {
                    checkable = item.getCheckable();
                }
                if (state != null) {
                    visible = state.isSelectionEnabled();
                }
            }
            // The controller is requested from the view model on every pass that enters this
            // block. Registering it as slot 0 moves observation to the current controller, so its
            // changes reach setCheckedFlag().
            if (state != null) {
                controller = state.createItemController(item);
            }

            updateRegistration(0, controller);

            // Without a view model, checked stays false and the checkbox ends up unchecked.
            if (controller != null) {
                checked = controller.getState().getChecked();
            }
        }
        // A null item leaves these values null, and they are still passed to the helpers rather
        // than skipped.
        if ((dirtyFlags & 12L) != 0) {
            NpvrBindings.bindChannelLogo(
                    this.channelLogo, channel);
            NpvrBindings.loadChannelImage(this.icon, imageUrl);
            NpvrBindings.bindOutcomeWarning(
                    this.thumbnail, fatalOutcomes, recoverableOutcomes,
                    this.titleView);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.timeView, title);
        }
        if ((dirtyFlags & 15L) != 0) {
            MaterialCheckBox checkBox = this.checkBox;
            // Only a differing value is written, so binding never calls setChecked() with the
            // state the box already shows.
            if (checkBox.isChecked() != checked) {
                checkBox.setChecked(checked);
            }
        }
        if ((dirtyFlags & 14L) != 0) {
            NpvrBindings.setVisibleWhen(this.checkBox,
                    checkable, visible);
        }
        // Listeners are attached only when bit 8 is set, that is once after construction and after
        // any later invalidateAll().
        if ((dirtyFlags & 8L) != 0) {
            MaterialCheckBox checkBox = this.checkBox;
            InverseBindingListener listener = this.checkedListener;
            if (listener == null) {
                checkBox.setOnCheckedChangeListener(null);
            } else {
                CompoundButtonBindingAdapter.setListeners(checkBox, null, listener);
            }
            this.cardView.setOnClickListener(this.clickListener);
            this.cardView.setOnLongClickListener(this.longClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns 8 rather than OR-ing it in, since bit 8 alone already falls inside every mask.
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local id 0 is the controller registered in executeBindings(), and id 1 is the view model
        // registered in setPresenter(). A true return tells the framework to schedule a rebind.
        switch (localFieldId) {
        case 0:
            NpvrItemController paramController = (NpvrItemController) object;
            return setCheckedFlag(fieldId);
        case 1:
            RecordingListViewModel recordingListViewModel = (RecordingListViewModel) object;
            // Only view model property 0 is tracked. Its bit 2 re-reads the selection visibility
            // (mask 14) and the checked state (mask 15).
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Writes user toggles of the checkbox back to the item's controller, the reverse direction of
     * the checked binding. Without a view model the toggle is not stored.
     */
    final class CheckedListener implements InverseBindingListener {

        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            Item item = ChannelItemBinding2.this.item;
            RecordingListViewModel presenter = state;
            if (presenter != null) {
                // A controller is requested anew for the current item here rather than reusing the
                // one registered in executeBindings().
                presenter.createItemController(item).setChecked(checked);
            }
        }
    }
}
