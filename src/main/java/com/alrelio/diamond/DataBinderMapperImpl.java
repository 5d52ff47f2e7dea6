/*
 * Supplies the data binding mapper for this package. Both getDataBinder overloads end in null, and
 * they check that the view carries a tag only when INTERNAL_LAYOUT_ID_LOOKUP maps the layout id to
 * a positive value. collectDependencies returns the base adapters mapper and the raltetro mapper,
 * in that order.
 */
package com.alrelio.diamond;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent binding, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so a layout id with no entry skips the
        // tag check.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArray, int layoutId) {
        // The length test comes first so viewArray[0] is never read from an empty array.
        if (viewArray.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        if (viewArray[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.alrelio.raltetro.DataBinderMapperImpl());
        return result;
    }
}
