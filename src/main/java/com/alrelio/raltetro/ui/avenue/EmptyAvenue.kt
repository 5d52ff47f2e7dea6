/*
 * Vertical, centered LinearLayout by default, with orientation and gravity taken from the
 * EmptyAvenue styleable attributes and default style.
 */
package com.alrelio.raltetro.ui.avenue

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import app.resources11.StyleIds
import com.alrelio.raltetro.R.styleable as StyleableIds
import app.home.WidgetData

class EmptyAvenue constructor(
  context: Context,
  attrs: AttributeSet
) : LinearLayout(context, attrs) {

  init {
    val avenue = context.theme.obtainStyledAttributes(
        attrs, StyleableIds.EmptyAvenue,
        0, StyleIds.EmptyAvenue
    )

    try {
      orientation =
        avenue.getInt(StyleableIds.EmptyAvenue_android_orientation, VERTICAL)
      // The layout_gravity attribute is applied as this layout's own gravity, so it positions the
      // children.
      gravity =
        avenue.getInt(StyleableIds.EmptyAvenue_android_layout_gravity, Gravity.CENTER)
    } finally {
      // Recycling in finally releases the TypedArray even if reading an attribute throws.
      avenue.recycle()
    }
  }

  fun setAvenueData(avenue: WidgetData.AvenueData) {}
}
