package app.rows;

import android.view.View;

import app.binding.ItemBinding;

public final class ItemViewHolder extends BaseRowViewHolder {
    /**
     * The constructor never sets this, so it stays null until assigned.
     */
    public ItemBinding binding;
    public ItemViewHolder(View view) {
        super(view);
    }
}
