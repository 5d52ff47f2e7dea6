/*
 * Handles clicks on an item-filtering preference, choosing a handler by the type fixed at
 * construction.
 */
package app.settings

import androidx.preference.Preference
import app.filtering.FilteringType
import com.alrelio.raltetro.ui.settings.tv.items.FilteringItemsActivityTV

class FilteringItemsClickListener(private val preference: Preference, private val type: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Type 0 delegates to the fragment's excluded-languages handler and returns its result.
        // Any other type opens the TV items screen for excluded languages, using the constructor's
        // preference for context, and reports the click as handled.
        return when (type) {
            0 -> BaseSettingsFragment.openExcludedLanguages(this.preference, preference)
            else -> {
                FilteringItemsActivityTV.Launcher.start(this.preference.context, FilteringType.EXCLUDED_LANGUAGE)
                return true
            }
        }
    }
}
