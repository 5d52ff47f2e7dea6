package app.settings

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets

/**
 * Keeps the web page clear of the system bars at the sides and bottom; at the top it starts
 * under [appBar] when there is one, else under the status bar.
 */
class WebViewInsetsListener(private val appBar: View?) : (View, Insets) -> Unit {
    override fun invoke(view: View, insets: Insets) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = insets.left
        params.rightMargin = insets.right
        params.bottomMargin = insets.bottom
        params.topMargin = appBar?.height ?: insets.top
        view.layoutParams = params
    }
}
