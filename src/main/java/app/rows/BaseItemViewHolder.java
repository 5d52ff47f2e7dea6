/*
 * Abstract RecyclerView holder that makes every subclass give a refresh method; ItemAdapter uses
 * it as its holder type.
 */
package app.rows;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
    public abstract void refresh();

    public BaseItemViewHolder(View view) {
        super(view);
    }
}
