/*
 * Abstract leanback Presenter holder that only passes its view up; ItemViewHolder builds on it.
 */
package app.rows;

import android.view.View;

import androidx.leanback.widget.Presenter;

public abstract class BaseRowViewHolder extends Presenter.ViewHolder {
    public BaseRowViewHolder(View view) {
        super(view);
    }
}
