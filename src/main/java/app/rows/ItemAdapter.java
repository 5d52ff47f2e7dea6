/*
 * Abstract RecyclerView adapter over BaseItemViewHolder that adds item selection: subclasses take
 * the item list, report and set the selected FeedItem, and switch whether selection is allowed.
 */
package app.rows;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.ItemIdProvider;

import java.util.ArrayList;

public abstract class ItemAdapter extends RecyclerView.Adapter<BaseItemViewHolder> {
    public abstract FeedItem getSelectedItem();
    public abstract void selectItem(FeedItem feedItem);
    public abstract void setItems(ArrayList<? extends ItemIdProvider> list);
    public abstract void setSelectable(boolean z);
}
