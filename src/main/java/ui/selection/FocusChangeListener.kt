package ui.selection

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/** The focused selection item shows its image and container selected. */
class FocusChangeListener(private val image: ImageView, private val container: LinearLayout) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        image.isSelected = hasFocus
        container.isSelected = hasFocus
    }
}
