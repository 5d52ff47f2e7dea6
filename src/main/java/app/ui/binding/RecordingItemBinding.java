/*
 * Binds one recording row, a card holding a check box, an image view and three text views, to an
 * Item and a RecordingListViewModel. setVariable, setPresenter and the observer callbacks only OR
 * bits into dirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits and pushes just the affected values into the views. Taps and long presses
 * on the card reach onItemClick and onItemLongClick through the listener objects and are forwarded
 * to the presenter, while check box changes travel back through onCheckedListener to the item's
 * controller. Observer slot 0 holds the item controller and slot 1 the presenter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.listeners.ItemClickListener;
import app.listeners.ItemLongClickListener;
import app.vellaro.NpvrItemController;
import app.vellaro.NpvrBindings;
import app.vellaro.RecordingListViewModel;
import app.resources11.ResourceIds;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.raltetro.npvr.model.Item;

/**
 * Binds a recording list item. Bits: 0x1 controller change, 0x2 presenter set or changed, 0x4
 * item, 0x8 full rebind from invalidateAll().
 */
public final class RecordingItemBinding extends NpvrItemBinding implements ItemLongClickListener.ItemLongClickCallback, ItemClickListener.ItemClickCallback {

    /**
     * Maps a view id that carries no binding tag to slot 5, so mapBindings puts that view in
     * arrobject[5], which the constructor passes on as a TextView.
     */
    public static final SparseIntArray IDS_MAP;
    public final ItemLongClickListener longClickListener;
    public final ItemClickListener clickListener;
    // Writes the check box state back into the item's controller.
    public final androidx.databinding.InverseBindingListener onCheckedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public final void onChange() {
            NpvrItemBinding binding = RecordingItemBinding.this;
            boolean checked = binding.checkBox.isChecked();
            Item item = binding.item;
            RecordingListViewModel presenter = binding.presenter;
            // Without a presenter the new checked state stays only in the view; the item, which
            // may be null, is handed to createItemController as is.
            if (presenter != null) {
                presenter.createItemController(item).setChecked(checked);
            }
        }
    };
    /**
     * Every bit is set at first, but the constructor's final invalidateAll() replaces the value
     * with 8.
     */
    public long dirtyFlags = -1;
    public final CardView root;

    static {
        IDS_MAP = new SparseIntArray();
        IDS_MAP.put(ResourceIds.item_outcome_text, 5);
    }

    public RecordingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots: slot 0 is the CardView root and slots 1 to 5 are the child
        // views handed to the base constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, IDS_MAP));
    }

    private RecordingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] arrobject) {
        // Slot order differs from parameter order: the base receives the check box from slot 1,
        // the image view from slot 4, then text views from slots 5, 3 and 2.
        super(bindingComponent, root, (MaterialCheckBox) arrobject[1], (AppCompatImageView) arrobject[4], (TextView) arrobject[5], (TextView) arrobject[3], (TextView) arrobject[2]);
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.checkBox.setTag(null);
        this.thumbnailView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.root = (CardView) arrobject[0];
        this.root.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 are handed back to the callbacks; onItemClick ignores its id argument
        // and onItemLongClick receives none.
        this.longClickListener = new ItemLongClickListener(this, 2);
        this.clickListener = new ItemClickListener(this, 1);
        // Must come after the listeners are assigned, because the full-rebind bit 8 it sets is
        // what makes executeBindings attach them to the card.
        invalidateAll();
    }

    /**
     * Variable id 18 is the item and sets bit 4; id 43 is the presenter and goes through
     * setPresenter; any other id returns false so the caller knows it was not consumed. The item
     * is only stored, not observed.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (18 == variableId) {
            this.item = (Item) variable;
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            notifyPropertyChanged(18);
            requestRebind();
            variableSet = true;
        } else if (43 == variableId) {
            setPresenter((RecordingListViewModel) variable);
            variableSet = true;
        } else variableSet = false;
        return variableSet;
    }

    /**
     * Handles changes of the observed item controller: only field id 0 marks bit 1 and returns
     * true, any other field id is ignored and returns false.
     */
    public final boolean onFieldChange(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Registering in slot 1 makes later field-0 changes of this presenter set bit 2 in
     * onFieldChange; bit 2 then recomputes the check box visibility and fetches the controller
     * again on the next pass.
     */
    public final void setPresenter(RecordingListViewModel presenter) {
        updateRegistration(1, presenter);
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    /**
     * Returns true, consuming the long press, only when a presenter exists; it then marks the
     * bound item, which may be null, as selected.
     */
    @Override
    public final boolean onItemLongClick(View view) {
        boolean sussy = false;
        Item item = this.item;
        RecordingListViewModel presenter = this.presenter;
        if (presenter != null) {
            presenter.setItemSelected(true, item);
            sussy = true;
        }
        return sussy;
    }

    /**
     * A tap does nothing without a presenter, and the listener id is not used.
     */
    @Override
    public final void onItemClick(int id, View view) {
        Item item = this.item;
        RecordingListViewModel presenter = this.presenter;
        if (presenter != null) presenter.onItemTapped(item);
    }

    /**
     * Example: after setting only the item the flags are 4, so 4&12 reads the texts, 4&14 reads
     * checkable and showChip, and 4&8 is zero so the listeners are left alone. After a controller
     * change alone (bit 1), 1&12 and 1&14 are zero and only the check box's checked state is
     * refreshed.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Integer recoverableOutcomes;
        Integer fatalOutcomes;
        boolean isChecked;
        CharSequence subtitle;
        boolean checkable;
        CharSequence title;
        boolean showChip;
        NpvrItemController itemController;
        // Taking and zeroing the flags under the lock means a change arriving while the views
        // update sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Item item = this.item;
        RecordingListViewModel presenter = this.presenter;
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 12) != 0 && item != null) {
                title = item.getTitle();
                fatalOutcomes = item.getFatalOutcomes();
                subtitle = item.getSubtitle();
                recoverableOutcomes = item.getRecoverableOutcomes();
            } else {
                title = null;
                fatalOutcomes = null;
                subtitle = null;
                recoverableOutcomes = null;
            }
            if ((dirtyFlags & 14) != 0) {
                if (item != null) {
                    checkable = item.getCheckable();
                } else {
                    checkable = false;
                }
                if (presenter != null) {
                    showChip = presenter.isSelectionEnabled();
                } else {
                    showChip = false;
                }
            } else {
                checkable = false;
                showChip = false;
            }
            // The controller is fetched and registered in slot 0 on every dirty pass, so
            // observation follows the current item and presenter; without a presenter slot 0 is
            // registered with null.
            if (presenter != null) {
                itemController = presenter.createItemController(item);
            } else {
                itemController = null;
            }
            updateRegistration(0, itemController);
            if (itemController != null) {
                isChecked = itemController.getState().getChecked();
            } else {
                isChecked = false;
            }
        } else {
            title = null;
            fatalOutcomes = null;
            subtitle = null;
            recoverableOutcomes = null;
            isChecked = false;
            checkable = false;
            showChip = false;
        }
        // Writing only when the state differs keeps a rebind triggered by the check box's own
        // write-back from setting it again.
        if ((dirtyFlags & 15) != 0 && this.checkBox.isChecked() != isChecked) {
            this.checkBox.setChecked(isChecked);
        }
        if ((dirtyFlags & 14) != 0) {
            NpvrBindings.setVisibleWhen(this.checkBox, checkable, showChip);
        }
        // Bit 0x8 is set only by invalidateAll(), so the listeners are attached once per full rebind.
        if ((dirtyFlags & 8) != 0) {
            androidx.databinding.InverseBindingListener listener = this.onCheckedListener;
            if (listener == null) {
                this.checkBox.setOnCheckedChangeListener(null);
            } else {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, null, listener);
            }
            this.root.setOnClickListener(this.clickListener);
            this.root.setOnLongClickListener(this.longClickListener);
        }
        // Texts and the outcome warning change only with the item or a full rebind; the warning
        // gets both the image view and the title view.
        if ((dirtyFlags & 12) != 0) {
            NpvrBindings.bindOutcomeWarning(this.thumbnailView, fatalOutcomes, recoverableOutcomes, this.titleView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean sussy = false;
        switch (localFieldId) {
            case 0:
                androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean) object;
                return onFieldChange(fieldId);
            case 1:
                RecordingListViewModel presenter = (RecordingListViewModel) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    sussy = true;
                }
                return sussy;
            default:
                return false;
        }
    }
}
