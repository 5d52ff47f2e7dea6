/*
 * Stand-in for TapTargetView's TapTarget (com.getkeepsafe.taptargetview), which no registry here
 * serves: only the members the app calls. A target is a screen rectangle or a view with a title.
 */
package com.getkeepsafe.taptargetview

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

class TapTarget private constructor(val bounds: Rect?, val view: View?, val title: CharSequence) {
    private var id = 0
    var icon: Drawable? = null
        private set
    var cancelable = true
        private set

    fun id(id: Int): TapTarget = apply { this.id = id }

    fun id(): Int = id

    fun icon(icon: Drawable, hasSetBounds: Boolean = false): TapTarget = apply { this.icon = icon }

    fun targetRadius(radius: Int): TapTarget = this

    fun transparentTarget(transparent: Boolean): TapTarget = this

    fun outerCircleColor(color: Int): TapTarget = this

    fun targetCircleColor(color: Int): TapTarget = this

    fun titleTextColor(color: Int): TapTarget = this

    fun descriptionTextColor(color: Int): TapTarget = this

    fun cancelable(cancelable: Boolean): TapTarget = apply { this.cancelable = cancelable }

    companion object {
        @JvmStatic
        fun forBounds(bounds: Rect, title: CharSequence): TapTarget = TapTarget(bounds, null, title)

        @JvmStatic
        fun forView(view: View, title: CharSequence): TapTarget = TapTarget(null, view, title)
    }
}
