/*
 * On every inset dispatch, re-evaluates which inset types to include, hands their combined values
 * to the callback, and returns CONSUMED whatever the callback does.
 */
package app.common

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener(
    private val includeCutout: () -> Boolean,
    private val includeIme: () -> Boolean,
    private val insetsCallback: (View, Insets) -> Any?,
    private val view: View
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        var mask = WindowInsetsCompat.Type.systemBars()
        if (includeCutout()) {
            mask = mask or WindowInsetsCompat.Type.displayCutout()
        }
        if (includeIme()) {
            mask = mask or WindowInsetsCompat.Type.ime()
        }
        val systemBars = windowInsets.getInsets(mask)
        // The callback receives the view given at construction, not the dispatching v.
        insetsCallback.invoke(view, systemBars)
        return WindowInsetsCompat.CONSUMED
    }

}
