/*
 * Gives a view an oval outline inside a square of side diameter at originX/originY, inset by the
 * dpad view's insetSize on each side.
 */
package app.mediaroute.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.alrelio.netbox.mediaroute.ui.DpadView

class OvalOutlineProvider(val originX: Float, val dpadView: DpadView, val originY: Float) :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val insetSize = dpadView.insetSize
        val x1 = (originX + insetSize).toInt()
        val y1 = (originY + insetSize).toInt()
        // With origin 0, diameter 100 and insetSize 10, the oval spans 10 to 90 on both axes, and
        // each sum is truncated to Int.
        val x2 = (originX + dpadView.diameter - insetSize).toInt()
        val y2 = (originY + dpadView.diameter - insetSize).toInt()
        outline.setOval(
                x1,
                y1,
                x2,
                y2 )
    }
}
