/*
 * Routes a settings preference click by operation code. Code 0 opens the preference through the
 * fragment. Code 1 starts the age-restriction filtering screen. Any other code shows the
 * parental-control settings dialog. Each branch reports the click as handled, even when the
 * fragment has no activity and nothing opens.
 */
package app.settings3

import androidx.preference.Preference

import com.alrelio.raltetro.ui.settings.tv.items.FilteringItemsActivityTV

import app.service.ParentalControlManager
import app.filtering.FilteringType

class PreferenceClickListener(
    private val fragment: SettingsFragment,
    private val operation: Int,
) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Any code other than 0 or 1 falls through to the parental-control dialog.
        when (this.operation) {
            0 -> {
                fragment.open(preference)
                return true
            }
            1 -> {
                fragment.activity?.let { activity ->
                    FilteringItemsActivityTV.Launcher.start(activity, FilteringType.RESTRICTION_BY_AGE)
                }
                return true
            }
            else -> {
                fragment.activity?.let { activity ->
                    ParentalControlManager.getInstance(fragment.requireContext()).repository.showSettingsDialog(activity)
                }
                return true
            }
        }
    }
}
