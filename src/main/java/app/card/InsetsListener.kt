package app.card

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import kotlin.jvm.functions.Function2

/** Applies window insets as padding of a view ([kind] 0) or as margins of a toolbar. */
class InsetsListener(val kind: Int) : Function2<View, Insets, Unit> {
  override fun invoke(view: View, i: Insets) {
    when (kind) {
      // Top padding keeps its current value; only left, right and bottom follow the insets.
      0 -> view.setPadding(i.left, view.paddingTop, i.right, i.bottom)
      else -> with(view as Toolbar) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
          leftMargin = i.left
          rightMargin = i.right
          topMargin = i.top
          // Reassigning layoutParams requests a new layout so the margins take effect. The bottom
          // margin is left unchanged.
          layoutParams = this
        }
      }
    }
  }
}
