package app.rows;

import android.view.View;

import androidx.leanback.widget.w0_2;

/**
 * Common base for row holders such as ItemViewHolder.
 */
public abstract class BaseRowViewHolder extends w0_2.a_2 {
    public BaseRowViewHolder(View view) {
        super(view);
    }
}
