/*
 * Handles clicks on a channel-filtering preference, choosing a handler by the type fixed at
 * construction.
 */
package app.settings

import androidx.preference.Preference
import com.alrelio.raltetro.ui.settings.tv.channels.FilteringChannelsActivityTV
import favourites.ui.ChannelBlockState

class FilteringChannelsClickListener(private val preference: Preference, private val type: Int) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Type 0 delegates to the fragment's handler and returns its result. Any other type opens
        // the TV channel screen in favourites state, using the constructor's preference for
        // context, and reports the click as handled.
        return when (type) {
            0 -> BaseSettingsFragment.onChannelsPreferenceClick(this.preference, preference)
            else -> {
                FilteringChannelsActivityTV.Launcher.start(this.preference.context, ChannelBlockState.FAVOURITES)
                return true
            }
        }
    }
}
