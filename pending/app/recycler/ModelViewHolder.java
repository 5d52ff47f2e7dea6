package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelio.raltetro.base.data.model.ItemIdProvider;

public final class ModelViewHolder<T extends ItemIdProvider> extends RecyclerView.ViewHolder {
    /**
     * Not set by the constructor; stays null until a caller assigns it.
     */
    public xv.d_2 binding;

    public ModelViewHolder(View itemView) {
        super(itemView);
    }
}
