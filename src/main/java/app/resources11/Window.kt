/*
 * Measures the window in pixels according to the Android version. From Android R it takes the
 * current window bounds minus the system bar insets; before R it uses the default display's
 * metrics with nothing subtracted.
 */
package app.resources11

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager

/**
 * Casts the system service directly and delegates the measurement to getUsableHeight.
 */
fun getWindowHeight(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return windowManager.getUsableHeight()
}

fun WindowManager.getUsableHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = currentWindowMetrics
        // Insets are taken ignoring visibility, so hidden bars still reduce the result. For
        // example, a 2400-pixel-tall window with 80 at the top and 48 at the bottom gives 2272.
        val systemBarInsets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        windowMetrics.bounds.height() - systemBarInsets.top - systemBarInsets.bottom
    } else {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        defaultDisplay.getMetrics(metrics)
        metrics.heightPixels
    }
}

fun WindowManager.getUsableWidth(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = currentWindowMetrics
        // Same as the height, but subtracting the left and right bar insets from the bounds width.
        val systemBarInsets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        windowMetrics.bounds.width() - systemBarInsets.left - systemBarInsets.right
    } else {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        defaultDisplay.getMetrics(metrics)
        metrics.widthPixels
    }
}
