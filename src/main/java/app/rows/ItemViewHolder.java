/*
 * Leanback row holder with a public CoroutineScope field that starts null and is left for callers
 * to set.
 */
package app.rows;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;

public final class ItemViewHolder extends BaseRowViewHolder {
    public CoroutineScope binding;
    public ItemViewHolder(View view) {
        super(view);
    }
}
