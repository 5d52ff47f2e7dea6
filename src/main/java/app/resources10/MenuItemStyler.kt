package app.resources10

import android.content.res.ColorStateList
import android.view.MenuItem
import androidx.appcompat.R as AppCompatR
import androidx.core.view.MenuItemCompat

/**
 * Gives a menu item's icon the colour of the toolbar's other actions (the theme's
 * colorControlNormal), so an action view such as the cast button matches them.
 */
object MenuItemStyler {
    @JvmStatic
    fun style(item: MenuItem) {
        val context = item.actionView?.context ?: return
        val attributes = context.obtainStyledAttributes(intArrayOf(AppCompatR.attr.colorControlNormal))
        val color = attributes.getColorStateList(0)
        attributes.recycle()
        if (color != null) MenuItemCompat.setIconTintList(item, color)
    }

    /** The same styling, under the name the section grid screen calls it by. */
    @JvmStatic
    fun tint(item: MenuItem) = style(item)
}
