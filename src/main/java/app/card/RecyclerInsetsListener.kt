package app.card

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function2

/** Pads a list by the insets; the bottom inset is left out while [view] is visible. */
class RecyclerInsetsListener(val view: View) : Function2<RecyclerView, Insets, Unit> {
  override fun invoke(v: RecyclerView, i: Insets) {
    // While view is visible, the list gets no bottom padding, for example 0 instead of a 48px
    // inset. Top padding is unchanged.
    val bottom = if (view.visibility != View.VISIBLE) i.bottom else 0
    v.updatePadding(i.left, bottom = bottom, right = i.right)
  }
}
