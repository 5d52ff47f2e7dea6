/*
 * RecyclerView holder that keeps a data-binding layout and uses its root view as the item view;
 * selected is a plain mutable flag.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    public boolean selected;

    public SelectableViewHolder(ViewDataBinding layoutBinding) {
        super(layoutBinding.getRoot());
        this.binding = layoutBinding;
    }
}
