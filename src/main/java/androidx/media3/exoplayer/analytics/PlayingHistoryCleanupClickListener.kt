/*
 * Serves as a toolbar menu handler for the EPG screen and as a preference click handler chosen by
 * a. The menu path toggles favourite-channel filtering. It refuses to turn filtering on when no
 * favourites exist and shows a snackbar instead, or a toast when there is no hubs activity. After
 * a toggle it refreshes the options menu and reloads channels, and other menu items go to the
 * activity. For preferences, an a of 2 hands off to BaseSettingsFragment, and any other value
 * shows a toast, enqueues a playing-history cleanup job and pops the back stack.
 */
package androidx.media3.exoplayer.analytics

import app.card.RouteClickListener as ViewActionListener
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import com.google.android.material.snackbar.Snackbar
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.quavarex.QuavaRexCleanupWorker
import com.alrelio.raltetro.ui.home.HubsActivity
import epg2.EpgFragment
import app.settings3.SettingsFragment
import com.alrelio.raltetro.R.id as OnscreenControlId
import app.resources11.StringIds2
import app.settings.BaseSettingsFragment
import ui.ToastHelper as ToastUtils

class PlayingHistoryCleanupClickListener(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Preference.OnPreferenceClickListener,
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val epgFragment = b as EpgFragment
        val baseActivity = c as HubsActivity
        if (item.itemId == OnscreenControlId.favorite_channels) {
            // Only enabling needs the empty check; disabling skips straight to the toggle below.
            if (!ChannelListManager.isFavouriteFilterEnabled()) {
                val favouriteChannelsIds = ChannelListManager.getFavouriteChannels()
                if (favouriteChannelsIds.isEmpty()) {
                    val hubsActivity = epgFragment.getHubsActivity()
                    if (hubsActivity != null) {
                        val view = hubsActivity.getSnackbarAnchorView()
                        val snackbar = Snackbar
                            .make(
                                view,
                                view.resources.getText(StringIds2.s_favourite_channels_no_fav_message_title), Snackbar.LENGTH_LONG
                            )
                        // The snackbar action runs a RouteClickListener built with code 3 and the
                        // hubs activity.
                        snackbar.setAction(
                            StringIds2.s_favourite_channels_manage_message,
                            ViewActionListener(3, hubsActivity)
                        )
                        snackbar.show()
                    } else {
                        val context = epgFragment.requireContext()
                        ToastUtils.showToastRes(
                            context,
                            StringIds2.s_favourite_channels_no_fav_message_title,
                            Toast.LENGTH_LONG
                        )
                    }
                    // Returns without toggling, so filtering stays off while the favourites list
                    // is empty.
                    return true
                }
            }

            // Reads the flag again and flips it: with filtering off and three favourites, this
            // turns it on; with filtering on, this turns it off.
            ChannelListManager.setFavouriteChannelsFiltering(
                !ChannelListManager.isFavouriteFilterEnabled()
            )
            epgFragment
                .getHubsActivity()?.let {
                    it.invalidateOptionsMenu()
                }
            // Reloads after the flag change so the channel list follows the new filter state.
            epgFragment.mPresenter.reloadChannels(true)
        } else {
            return baseActivity.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (a) {
            2 -> return BaseSettingsFragment.handlePreferenceClick(b as Any, c as String, preference)
            else -> {
                val nextEpisodeThumbnailUrl = b as Preference
                val nextEpisodeDescription = c as SettingsFragment
                val context = nextEpisodeThumbnailUrl.context
                ToastUtils.showToast(context, "Playing history cleanup ongoing", 0)
                QuavaRexCleanupWorker.Scheduler.enqueue(
                    nextEpisodeDescription.activity,
                    2
                )
                // The result of popping the back stack becomes the click result, false when
                // nothing was popped.
                return nextEpisodeDescription.parentFragmentManager.popBackStackImmediate()
            }
        }
    }

}
