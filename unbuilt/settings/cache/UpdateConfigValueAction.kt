/*
 * Sets or clears one preference key on a MutablePreferences, then passes the preferences to the
 * cache.
 */
package settings.cache

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/**
 * Update a single config value with the given key.
 */
internal class UpdateConfigValueAction(val value: Any?,
                                       val key: Preferences.Key<Any>,
                                       val cache: SettingsCache) {

    operator fun invoke(mutablePreferences: MutablePreferences) {
        // A null value removes the key instead of storing null.
        when (value) {
            null -> mutablePreferences.remove(key)
            else -> mutablePreferences[key] = value
        }
        cache.a(mutablePreferences)
    }
}
