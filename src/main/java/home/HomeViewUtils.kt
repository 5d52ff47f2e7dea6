package home

import android.content.Context
import android.widget.ImageButton

/** Helpers for the home screens' views. */
object HomeViewUtils {
    /** The filter button shows as selected while a filter is on. */
    fun updateFilterButton(context: Context, button: ImageButton, selected: Boolean) {
        button.isSelected = selected
    }
}
