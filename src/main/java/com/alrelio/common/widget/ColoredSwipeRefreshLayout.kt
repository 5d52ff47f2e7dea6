/*
 * Swipe-to-refresh layout that applies its spinner background and foreground colors from color
 * resources in init, so every instance, including XML-inflated ones, gets them.
 */
package com.alrelio.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alrelio.raltetro.R.color as Colors

class ColoredSwipeRefreshLayout(
        context: Context, attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    init {
        setProgressBackgroundColorSchemeResource(Colors.color_swipe_background);
        setColorSchemeResources(Colors.color_swipe_foreground);
    }
}
