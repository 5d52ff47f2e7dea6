/*
 * Long-click listener that hands the pressed view to a callback and returns the callback's answer.
 */
package app.listeners;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemLongClickCallback callback;

    public ItemLongClickListener(ItemLongClickCallback callback, int position) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returning true tells Android the long press was consumed, so no click follows; false
        // lets normal handling continue.
        return callback.onItemLongClick(view);
    }

    public interface ItemLongClickCallback {
        boolean onItemLongClick(View view);
    }
}
