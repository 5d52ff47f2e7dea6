/*
 * RecyclerView view holder that wraps an item view and carries a coroutine scope in binding, which
 * starts out null.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.raltetro.base.data.model.ItemIdProvider;

public final class ItemViewHolder<T, U extends ItemIdProvider> extends RecyclerView.ViewHolder {

    public kotlinx.coroutines.CoroutineScope binding;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
