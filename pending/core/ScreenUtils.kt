package core

import android.graphics.Point
import android.view.WindowManager

/** The full size of the display, in pixels. */
object ScreenUtils {
    fun getScreenWidth(windowManager: WindowManager): Int = realSize(windowManager).x

    fun getScreenHeight(windowManager: WindowManager): Int = realSize(windowManager).y

    @Suppress("DEPRECATION")
    private fun realSize(windowManager: WindowManager): Point = Point().also { windowManager.defaultDisplay.getRealSize(it) }
}
