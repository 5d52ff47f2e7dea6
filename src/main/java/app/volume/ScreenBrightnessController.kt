/*
 * Maps a control level onto the activity window's screen brightness, relative to the brightness in
 * effect when the controller is built. Levels below midpoint raise brightness from that starting
 * value toward full, and levels from midpoint to maxLevel lower it toward zero.
 */
package app.volume

import android.content.Context
import android.provider.Settings
import android.view.Window
import app.ui.clicks.findActivity

class ScreenBrightnessController(context: Context, private val maxLevel: Int, private val midpoint: Float) : LevelController {

    @Suppress("DEPRECATION")
    private var initialBrightness = -1
    /**
     * The `!!` throws when no activity is found for the context, so construction fails there.
     */
    private val window: Window = context.findActivity()!!.window

    init {
        val currentBrightness = window.attributes.screenBrightness
        // A negative window value means the window follows the system setting, so the 0–255 system
        // value is read instead; otherwise the 0–1 fraction is scaled to 0–255.
        initialBrightness = if (currentBrightness < 0) {
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
        } else {
            (currentBrightness * 255).toInt()
        }
    }

    override fun setLevel(level: Float): Float {
        val brightness = if ((level - midpoint) < 0) {
            // Example: initial 128, midpoint 50, level 25 gives 128 + 0.5 × 127 = 191.5, which
            // becomes a fraction of about 0.75.
            initialBrightness + ((midpoint - level) / (midpoint - 0)) * (255 - initialBrightness)
        } else {
            0 + ((maxLevel - level) / (maxLevel - midpoint)) * initialBrightness
        }
        val screenBrightness = (brightness / 255).coerceIn(0f, 1f)

        val attributes = window.attributes
        attributes.screenBrightness = screenBrightness
        // The attributes are assigned back so the window applies the new brightness.
        window.attributes = attributes
        return screenBrightness
    }
}
