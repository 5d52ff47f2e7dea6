/*
 * Keeps a DetailsRowViewHolder in step with the ObservableItem it watches: a new adapter is put
 * into the holder's bridge adapter and actions grid, and a new value rebinds the overview through
 * the details presenter.
 */
package app.rows;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import app.leanback.rows.ObservableItem;

public final class RowListenerAdapter extends ObservableItem.Observer2 {
    public final DetailsRowViewHolder owner;

    public RowListenerAdapter(DetailsRowViewHolder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdapterChanged(ObservableItem<?> item) {
        ObjectAdapter adapter = item.getAdapter();
        DetailsRowViewHolder holder = owner;
        ItemBridgeAdapter rowAdapter = holder.adapter;
        // When holder.adapter is null, the new adapter is stored nowhere, the grid is given null
        // below, and selectedPosition becomes 0.
        if (rowAdapter != null) {
            rowAdapter.setAdapter(adapter);
        }
        holder.actionsGrid.setAdapter(holder.adapter);
        ItemBridgeAdapter rowAdapter2 = holder.adapter;
        // selectedPosition becomes the item count, one past the last index: 5 actions give 5, and
        // no bridge adapter gives 0.
        holder.selectedPosition = (rowAdapter2 != null) ? rowAdapter2.getItemCount() : 0;
    }

    /**
     * Re-presents the overview with the item's current value. Unbind runs before bind; keep that order.
     */
    @Override
    public final void onChanged(ObservableItem<?> item) {
        DetailsRowViewHolder holder = owner;
        Presenter presenter = holder.detailsPresenter;
        presenter.onUnbindViewHolder(holder.overviewViewHolder);
        presenter.onBindViewHolder(holder.overviewViewHolder, item.getValue());
    }
}
