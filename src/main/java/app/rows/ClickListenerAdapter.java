/*
 * A click listener serving two uses, picked by kind. Kind 0 passes a click on a row item to the
 * owning row's item-clicked listener along with the inner holder, the item, the row holder and the
 * row; any other kind hands target, holder and view to S4.m.
 */
package app.rows;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.recyclerview.widget.RecyclerView;

import io.didomi.sdk.N4;
import io.didomi.sdk.S4;

public final class ClickListenerAdapter implements View.OnClickListener {
    /**
     * kind decides how target and holder are cast: for 0 they must be a DetailsRowAdapter and an
     * ItemBridgeAdapter.ViewHolder, otherwise N4 and S4, and a mismatch throws ClassCastException
     * on click rather than at construction.
     */
    public final int kind;
    public final Object target;
    public final RecyclerView.ViewHolder holder;

    public ClickListenerAdapter(Object target, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DetailsRowAdapter collector = (DetailsRowAdapter) target;
                ItemBridgeAdapter.ViewHolder vh = (ItemBridgeAdapter.ViewHolder) holder;
                RowPresenter.ViewHolder row = collector.getOwner();
                BaseOnItemViewClickedListener listener = row.getOnItemViewClickedListener();
                // The row may have no listener set; the click is then dropped without error.
                if (listener != null) {
                    listener.onItemClicked(vh.getViewHolder(), vh.getItem(), row, row.getRow());
                }
                return;
            }
            default: {
                S4.m((N4) target, (S4) holder, view);
            }
        }
    }
}
