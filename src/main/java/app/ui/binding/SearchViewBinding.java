/*
 * Shows a search entry's title in a single TextView. setVariable(6, ...) stores the SearchData and
 * sets bit 1, invalidateAll() sets bit 2, and executeBindings() copies getTitle() into the text
 * view when either bit is set. No child object is observed, so onFieldChange() reports nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.home.WidgetData;
import app.resources11.ResourceIds;

public final class SearchViewBinding
    extends TextItemBinding
{
    /**
     * Maps the search_view resource id to binding slot 2; this class does not read the map itself.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at zero and the constructor does not call invalidateAll(), so nothing is pending
     * until a variable is set or invalidateAll() runs.
     */
    public long mDirtyFlags;

    static 
    {
        sViewsWithIds.put(ResourceIds.search_view, 2);
    }

    public SearchViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, TextView textView)
    {
        super(bindingComponent, view, textView);
    }

    @Override
    public final void executeBindings()
    {
        long dirtyFlags;
        synchronized(this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        WidgetData.SearchData searchData = presenterState;
        long changed = dirtyFlags & 3L;
        // A null SearchData gives a null title, which is still passed to setText().
        String title = changed != 0L && searchData != null ? searchData.getTitle() : null;
        if(changed != 0L)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, title);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized(this)
        {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object)
    {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean handled = true;
        if(6 == variableId)
        {
            presenterState = (WidgetData.SearchData)variable;
            synchronized(this)
            {
                mDirtyFlags = mDirtyFlags | 1L;
            }
            notifyPropertyChanged(6);
            requestRebind();
        } else
        {
            handled = false;
        }
        return handled;
    }
}
