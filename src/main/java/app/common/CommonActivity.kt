/*
 * Base activity that runs once, before the platform creation in onCreate. It decides whether to
 * lock the screen to sensor portrait and creates the CommonAppManager that isTelevision reads. It
 * then keeps the screen on when the launching intent asks for it. The ANY_ORIENTATION intent extra
 * overrides the debug preference, whose default comes from the screen_any_orientation resource.
 */
package app.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.events.Logger2 as Logger
import com.alrelio.raltetro.R
import kotlin.reflect.KClass

/**
 * A base class for Activities exposing some additional functionality to subclasses.
 */
open class CommonActivity : AppCompatActivity {

    /**
     * @see AppCompatActivity.AppCompatActivity
     */
    constructor() : super()

    /**
     * @see AppCompatActivity.AppCompatActivity
     */
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Guards applyScreenOrientation, so repeated calls neither create a second manager nor request
     * an orientation again.
     */
    var orientationApplied = false
    /**
     * Set only inside applyScreenOrientation, so reading it, for example through isTelevision,
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var commonAppManager: CommonAppManager

    fun applyScreenOrientation() {
        if (!orientationApplied) {
            orientationApplied = true

            commonAppManager = CommonAppManager(this)

            val intent = intent
            val preferences = PrefsStore.getInstance(this)
            val defaultPref = resources.getBoolean(R.bool.screen_any_orientation)
            // Reads the preference according to the type of its default value
            val type: KClass<*> = Boolean::class
            // type is fixed to Boolean, so only the getBoolean branch runs, with the resource
            // value as its default.
            val pref: Any? = when (type) {
                String::class -> preferences.sharedPreferences.getString("pref_key_debug_screen_any_orientation", defaultPref as String)
                Float::class -> preferences.sharedPreferences.getFloat("pref_key_debug_screen_any_orientation", defaultPref as Float)
                Int::class -> preferences.sharedPreferences.getInt("pref_key_debug_screen_any_orientation", defaultPref as Int)
                Long::class -> preferences.sharedPreferences.getLong("pref_key_debug_screen_any_orientation", defaultPref as Long)
                Boolean::class -> preferences.sharedPreferences.getBoolean("pref_key_debug_screen_any_orientation", defaultPref)
                else -> throw UnsupportedOperationException()
            }

            // Locks orientation only when neither the extra nor the preference allows any
            // orientation and nothing has been requested yet. For example, resource false, no
            // stored preference and no extra gives false, so an unspecified orientation becomes
            // sensor portrait.
            if (!intent.getBooleanExtra("com.alrelio.common.activities.CommonActivity.ANY_ORIENTATION", pref as Boolean) && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                // A failed request is only logged, and creation continues with the current
                // orientation.
                try {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } catch (e: Exception) {
                    Logger.instance.error(e, "Failed to request orientation")
                }
            }
        }
    }

    /**
     * Return `true` if the device is a television, as declared by the `is_television` resource.
     */
    fun isTelevision(): Boolean {
        return commonAppManager.config.isTelevision
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so commonAppManager is ready for subclass code placed after
        // its own super call.
        applyScreenOrientation()
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("com.alrelio.common.activities.CommonActivity.KEEP_SCREEN_ON", false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
