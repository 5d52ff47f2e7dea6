/*
 * RecyclerView holder whose item view is the data binding's root view. It keeps the binding and a
 * mutable CoroutineScope field named job, which starts as null.
 */
package app.content;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import kotlinx.coroutines.CoroutineScope;

public final class TileViewHolder extends RecyclerView.ViewHolder {
    public CoroutineScope job;
    public final ViewDataBinding binding;

    public TileViewHolder(ViewDataBinding tileBinding) {
        super(tileBinding.getRoot());
        this.binding = tileBinding;
    }
}
