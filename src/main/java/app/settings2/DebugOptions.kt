/*
 * Reads settings by layering sources: a resource default, then a value from the settings manager,
 * then, for some getters, a shared-preferences entry, with each later source that is present
 * replacing the earlier value. It also decides whether debug options are shown by checking a
 * resource flag, a forced preference and a manager setting in turn.
 */
package app.settings2

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.common.PrefsStore
import app.dms.session.DmsSettingsManager
import app.resources7.TvFlagResources as BoolRes

object DebugOptions {

    class ConfigPreferences(
        private val config: DmsSettingsManager,
        private val preferences: PrefsStore,
        private val resources: Resources
    ) {

        /**
         * Later sources win: with a resource of true, a manager value of false and no key, the
         * result is false; a present key then overrides both.
         */
        fun getBooleanPref(
            key: String? = null,
            configSection: String? = null,
            configName: String? = null,
            @androidx.annotation.BoolRes defaultResource: Int = 0,
        ): Boolean {
            var defaultValue = false
            if (defaultResource != 0) {
                defaultValue = resources.getBoolean(defaultResource)
            }
            // The manager is consulted only when both section and name are given.
            if (configSection != null && configName != null) {
                defaultValue = config.getBoolean(configSection, configName, defaultValue)
            }
            if (key != null) {
                defaultValue = preferences.sharedPreferences.getBoolean(key, defaultValue)
            }
            return defaultValue
        }

        fun getFloatPref(
            configSection: String,
            configName: String,
            @DimenRes defaultResource: Int,
        ): Float {
            var defaultValue = 0f
            if (defaultResource != 0) {
                defaultValue = ResourcesCompat.getFloat(resources, defaultResource)
            }
            // A raw manager value always beats the resource, and if it doesn't parse, for example
            // "abc", the result is 0f rather than the resource default.
            val rawValue = config.getRawValue(configSection, configName)
            if (rawValue != null) {
                return rawValue.toFloatOrNull() ?: 0f
            } else {
                return defaultValue
            }
        }

        fun getIntPref(key: String, @IntegerRes defaultResource: Int): Int {
            var defaultValue = 0

            if (defaultResource != 0) {
                defaultValue = resources.getInteger(defaultResource)
            }
            // The section is always "exoplayer" and the key is used as the name; the default comes
            // first in this call's argument order.
            return config.getInt(defaultValue, "exoplayer", key)
        }

        fun getLongPref(
            configSection: String,
            configName: String,
            @IntegerRes defaultResource: Int
        ): Long {
            var defaultValue = 0L
            if (defaultResource != 0) {
                defaultValue = resources.getInteger(defaultResource).toLong()
            }
            defaultValue = config.getLong(defaultValue, configSection, configName)

            return defaultValue
        }

        fun getStringPref(
            key: String?,
            configSection: String,
            configName: String,
            @StringRes defaultStringResource: Int,
        ): String? {
            var defaultValue: String? = null
            if (defaultStringResource != 0) {
                defaultValue = resources.getString(defaultStringResource)
            }
            // Without a resource default, the raw manager value is used directly and may be null,
            // which is then also the fallback for the preference lookup below.
            if (defaultValue != null) {
                defaultValue = config.getString(configSection, configName, defaultValue)
            } else {
                defaultValue = config.getRawValue(configSection, configName)
            }
            if (key != null) {
                defaultValue = preferences.sharedPreferences.getString(key, defaultValue)
            }
            return defaultValue
        }
    }

    /** Whether the debug options are on for this install (the settings show them). */
    fun isEnabled(context: Context): Boolean = canShowDebugOptions(context)

    /**
     * The three sources are checked in order and the first true returns; for example, a false
     * resource flag with the forced preference set returns true without reading the manager.
     */
    fun canShowDebugOptions(context: Context): Boolean {
        var canShow = context.resources.getBoolean(BoolRes.settings_can_show_debug_options)
        if (canShow) {
            return true
        }

        val preferences = PrefsStore.getInstance(context)
        canShow = preferences.sharedPreferences.getBoolean("pref_can_show_debug_options_force", false)
        if (canShow) {
            return true
        }

        // Only reached when neither the resource flag nor the forced preference is set, and the
        // missing-value default of false keeps the options hidden.
        val manager = DmsSettingsManager.getInstance(context)
        val configuration =
            manager.getBoolean("debug.menu", "enabled", false)
        if (configuration) {
            canShow = true
        }
        return canShow
    }
}
