/*
 * Accepts the search data as variable 6 and stores it in presenterState, without setting a bit or
 * requesting a rebind. Because no field is observed and no view is written, the search bar text is
 * left as the layout sets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.home.WidgetData;
import app.resources11.ResourceIds;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the search bar. Its only state is dirtyFlags, and executeBindings() clears those flags without
 * touching any view.
 */
public final class SearchBarBinding extends TextItemBinding {

    /**
     * Maps the search bar resource id to slot 1.
     */
    public static final SparseIntArray searchBarIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        searchBarIds.put(ResourceIds.search_bar, 1);
    }

    public SearchBarBinding(DataBindingComponent bindingComponent, View view, TextView searchBar) {
        super(bindingComponent, view, searchBar);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
        // Bit 2 keeps hasPendingBindings() true until the next executeBindings() clears it.
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            presenterState = (WidgetData.SearchData) variable;
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable is ever registered, so every field change is ignored.
        return false;
    }
}
