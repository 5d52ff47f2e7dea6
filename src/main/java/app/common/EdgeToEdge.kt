package app.common

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alrelio.raltetro.R
import kotlin.reflect.KClass
import app.common.applyInsets as applySystemBarInsets

/**
 * Alpha 230 of 255 makes a white about 90% opaque. The dark scrim uses 128, about 50%.
 */
val lightScrim = Color.argb(230, 255, 255, 255)
val darkScrim = Color.argb(128, 27, 27, 27)
val black = Color.argb(255, 0, 0, 0)

/**
 * When edge-to-edge is enabled, sets a listener on this [View] passing the system bar insets
 * to [insetsCallback] and consuming them.
 * @param includeCutout Whether the display cutout insets are included.
 * @param includeIme Whether the IME insets are included.
 * @param insetsCallback A function receiving the view and the insets.
 */
fun View.applyInsets(
    includeCutout: () -> Boolean = { false },
    includeIme: () -> Boolean = { false },
    insetsCallback: (View, Insets) -> Any?
) {
    // Below Android R without the debug preference no listener is set, so insetsCallback never
    // runs.
    if (isEdgeToEdgeEnabled(context)) {
        ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsListener(includeCutout, includeIme, insetsCallback, this))
    }
}

/**
 * When edge-to-edge is enabled, dispatches the current root window insets to this [View] again.
 */
fun View.requestInsets() {
    if (isEdgeToEdgeEnabled(context)) {
        val rootInsets = ViewCompat.getRootWindowInsets(this)

        // Root insets are null while the view is not attached, and then nothing is dispatched.
        if (rootInsets != null) {
            ViewCompat.dispatchApplyWindowInsets(this, rootInsets)
        }
    }
}

/**
 * Sets the UI elements to be drawn edge-to-edge, or to fit the system windows when edge-to-edge is disabled.
 */
fun enableEdgeToEdge(activity: CommonActivity) {
    if (isEdgeToEdgeEnabled(activity)) {
        activity.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(darkScrim)
        )
    } else {
        // Content is laid out inside the system bars. A false appearance gives light navigation
        // icons, suited to a dark bar.
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        controller.isAppearanceLightNavigationBars = false
    }
}

/**
 * Sets the status and navigation bar styles following the `is_theme_light` resource.
 *
 * @param apply If `true` the navigation bar gets a transparent scrim (a black one in dark mode
 * when the theme is light); if `false` it gets the default light and dark scrims.
 */
fun setLightSystemBars(activity: CommonActivity, apply: Boolean) {
    val isThemeLight = activity.resources.getBoolean(R.bool.is_theme_light)
    if (isEdgeToEdgeEnabled(activity)) {
        // Despite its name, this style goes to the navigation bar. The status bar always gets the
        // transparent auto style below.
        val statusBarStyle =
            if (apply) {
                if (isThemeLight) {
                    SystemBarStyle.light(Color.TRANSPARENT, black)
                } else {
                    SystemBarStyle.dark(Color.TRANSPARENT)
                }
            } else {
                // Dark mode follows the theme resource, not the system setting: it is dark
                // whenever the theme is not light.
                SystemBarStyle.auto(lightScrim = lightScrim, darkScrim = darkScrim, detectDarkMode = { !isThemeLight })
            }

        activity.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT, detectDarkMode = { !isThemeLight }),
            navigationBarStyle = statusBarStyle
        )
    } else {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        // Light themes get dark navigation icons, and dark themes get light ones.
        controller.isAppearanceLightNavigationBars = isThemeLight
    }
}

/** [setLightSystemBars] for the activity it is called on. */
@JvmName("setLightSystemBarsOn")
fun CommonActivity.setLightSystemBars(isLight: Boolean) = setLightSystemBars(this, isLight)

/** [enableEdgeToEdge] for the activity it is called on. */
@JvmName("enableEdgeToEdgeOn")
fun CommonActivity.enableEdgeToEdge() = app.common.enableEdgeToEdge(this)

/** [isEdgeToEdgeEnabled] of this context. */
val Context.isEdgeToEdgeEnabled: Boolean @JvmName("isEdgeToEdgeEnabledOn") get() = isEdgeToEdgeEnabled(this)

/**
 * Returns true from Android R on; below it, only when the debug edge-to-edge preference is set.
 */
fun isEdgeToEdgeEnabled(context: Context): Boolean {
    // From Android R on this always returns true, and the preference is read only on older
    // releases.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val preferences = PrefsStore.getInstance(context)
        val defaultValue = false
        // Reads the preference according to the type of its default value
        val type: KClass<*> = Boolean::class
        // type is always Boolean, so only getBoolean runs, with false as the default.
        val value: Any? = when (type) {
            String::class -> preferences.sharedPreferences.getString("pref_key_debug_edge_to_edge", defaultValue as String)
            Float::class -> preferences.sharedPreferences.getFloat("pref_key_debug_edge_to_edge", defaultValue as Float)
            Int::class -> preferences.sharedPreferences.getInt("pref_key_debug_edge_to_edge", defaultValue as Int)
            Long::class -> preferences.sharedPreferences.getLong("pref_key_debug_edge_to_edge", defaultValue as Long)
            Boolean::class -> preferences.sharedPreferences.getBoolean("pref_key_debug_edge_to_edge", false)
            else -> throw UnsupportedOperationException()
        }
        if (!(value as Boolean)) {
            return false
        }
    }
    return true
}

/**
 * The edge-to-edge helpers as the screens call them: through the object, with the view passed in.
 */
object EdgeToEdge {
    fun isEdgeToEdgeEnabled(context: Context): Boolean = app.common.isEdgeToEdgeEnabled(context)

    fun requestInsets(view: View) = view.requestInsets()

    fun setLightSystemBars(activity: CommonActivity, isLight: Boolean) =
        app.common.setLightSystemBars(activity, isLight)

    /**
     * When edge-to-edge is enabled, hands the system bar insets of [view] (with the display
     * cutout when [shouldStructureChange] says so) to [action] or [onInsetsChanged]; without
     * either, they become the view's padding, the bottom one grown by [endDecorator].
     */
    /** Hands the system bar insets of [view] (with the cutout when [includeCutout] says so) to [action]. */
    fun applyInsets(view: View, includeCutout: () -> Boolean, action: (View, Insets) -> Any?) =
        view.applySystemBarInsets(includeCutout = includeCutout, insetsCallback = action)

    fun applyInsets(
        view: View,
        action: ((View, Insets) -> Any?)? = null,
        endDecorator: (() -> Int)? = null,
        shouldStructureChange: (() -> Boolean)? = null,
        onInsetsChanged: ((View, Insets) -> Any?)? = null,
    ) {
        val callback = action ?: onInsetsChanged
        view.applySystemBarInsets(includeCutout = shouldStructureChange ?: { false }) { v, insets ->
            if (callback != null) {
                callback(v, insets)
            } else {
                v.setPadding(insets.left, insets.top, insets.right, insets.bottom + (endDecorator?.invoke() ?: 0))
            }
        }
    }

    fun View.applyInsets(f: (View, Insets) -> Any?) = applyInsets(this, action = f)
}
