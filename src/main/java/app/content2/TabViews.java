/*
 * Gives access to a tab's title text and its left and right icons.
 */
package app.content2;

import android.widget.ImageView;
import android.widget.TextView;

public interface TabViews {
    TextView getTitleView();

    ImageView getLeftIcon();

    ImageView getRightIcon();
}
