package app.home;

import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

/**
 * Keeps the layout binding so bind code can reach its views. selected is set by callers and starts
 * false.
 */
public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final LayoutBinding binding;
    public boolean selected;

    public SelectableViewHolder(LayoutBinding layoutBinding) {
        super(layoutBinding.root);
        this.binding = layoutBinding;
    }
}
