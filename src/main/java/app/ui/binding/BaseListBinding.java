/*
 * Abstract data-binding base for a list screen with a pull-to-refresh list and a toolbar. The
 * three views are fixed at construction. A SectionViewModel item is exposed through getItem, while
 * each subclass decides how setItem applies it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.common.widget.ColoredSwipeRefreshLayout;

import app.more.ui.SectionViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseListBinding extends ViewDataBinding {

    /**
     * Public and writable. getItem returns it as stored, so it reads null until something assigns
     * it.
     */
    public SectionViewModel mItem;
    public final RecyclerView recyclerView;
    public final ColoredSwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    public BaseListBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, ColoredSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
        super(1, root, bindingComponent);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    public abstract void setItem(SectionViewModel item);

    public SectionViewModel getItem() {
        return mItem;
    }

    /** The section grid screen's name for the list. */
    public final RecyclerView getMoreRecyclerView() {
        return recyclerView;
    }
}
