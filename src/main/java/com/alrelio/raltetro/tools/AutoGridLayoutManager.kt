/*
 * Lays out a grid whose column count is the usable width divided by a minimum column width.
 * setMinColumnWidth marks the count dirty and requests a layout. onMeasure and onLayoutChildren
 * then recompute the count before the superclass measures or lays out, so the new count is used in
 * that same pass.
 */
package com.alrelio.raltetro.tools

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoGridLayoutManager(
  private val context: Context,
  initialMinColumnWidth: Int,
  private val spanChangeListener: (() -> Unit)?
) : GridLayoutManager(context, 1) {
  private var columnWidth = 0
  private var lastWidth = 0
  private var dirty = true

  init {
    setMinColumnWidth(initialMinColumnWidth)
  }

  /**
   * Calls the listener only when the count actually changes. When the superclass constructor sets
   * the count, the listener field is not yet assigned, so nothing is called.
   */
  override fun setSpanCount(spanCount: Int) {
    val oldSpanCount = getSpanCount()
    super.setSpanCount(spanCount)
    if (oldSpanCount != spanCount) {
      spanChangeListener?.invoke()
    }
  }

  fun setMinColumnWidth(minColumnWidth: Int) {
    // A zero or negative value falls back to 48dp, for example 126 px at density 2.625.
    val minWidth = if (minColumnWidth <= 0) {
      (context.resources.displayMetrics.density * 48 /* 48dp */).toInt()
    } else {
      minColumnWidth
    }
    if (minWidth > 0 && minWidth != columnWidth) {
      columnWidth = minWidth
      dirty = true
      requestLayout()
    }
  }

  private fun updateSpanCount(width: Int) {
    if ((dirty || lastWidth != width) && columnWidth > 0 && width > 0) {
      dirty = false
      lastWidth = width
      // For a width of 1080, 24 px padding on each side and a column width of 300, this gives 1032
      // / 300 = 3 columns; a width that is too narrow still gives 1 column.
      var spans =
        (width - paddingRight - paddingLeft) / columnWidth
      if (spans < 1) {
        spans = 1
      }
      spanCount = spans
    }
  }

  /** The current number of columns. */
  val columnCount: Int
    get() = spanCount

  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    updateSpanCount(width)
    super.onLayoutChildren(recycler, state)
  }

  override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
    updateSpanCount(width)
    super.onMeasure(recycler, state, widthSpec, heightSpec)
  }
}
