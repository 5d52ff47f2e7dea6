package app.content;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TileBinding;

import kotlinx.coroutines.internal.ContextScope;

public final class TileViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor does not set this, so it starts null.
     */
    public ContextScope job;
    public final TileBinding binding;

    public TileViewHolder(TileBinding tileBinding) {
        super(tileBinding.root);
        this.binding = tileBinding;
    }
}
