/*
 * Opens channels chosen from a channel list and handles two settings actions, with a choosing the
 * click branch and b and c holding the objects each callback casts to. Selecting a channel either
 * opens it at once or, when playback rights exist, launches a rights popup coroutine on the main
 * dispatcher. A list-preference change stores a registration base URL. A click either delegates
 * cleanup (a == 3) or calls launchLoginIfGuest and finishes the activity.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.account.AccountUtils
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.channellist.ChannelListView
import app.coroutines.CoroutineLauncher
import app.ui2.FeedItemListener
import app.settings3.SettingsFragment
import app.rights.OpenRightsPopupCoroutine
import app.rights.PlatformRightsManager
import app.diamond.DeviceSession
import app.settings.BaseSettingsFragment

class x_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : FeedItemListener, Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    override fun onItemSelected(channel: Channel, item: FeedItem?) {
        val listView = this.b as ChannelListView
        val ctx = this.c as Context
        val presenter = listView.channelListPresenter

        // The channel opens directly only when the rights are null or empty. Otherwise nothing
        // opens here and the tiles are not refreshed, because the popup coroutine takes over.
        val rights = PlatformRightsManager.getPlaybackRights(channel)
        if (rights == null || rights.isEmpty()) {
            ChannelRepository.openChannel(ctx, channel, false)
            presenter.refreshTiles()
        } else {
            // A new main-dispatcher scope is created for each selection, so the launched coroutine
            // is not tied to any lifecycle here.
            CoroutineLauncher.launchDefault(
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main),
                null,
                null,
                OpenRightsPopupCoroutine(ctx, rights, null),
                3
            )
        }
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val fragment = this.b as SettingsFragment
        val pref = this.c as ListPreference
        val context = pref.context
        val value = newValue as String

        // Returning true lets the ListPreference keep newValue as its stored value.
        AccountUtils.setBaseRegistrationUrl(context, value)
        // The summary is read back from AccountUtils, not taken from newValue.
        pref.summary = AccountUtils.baseRegistrationUrl
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (a) {
            3 -> {
                val prefContext = this.b as Context
                val baseFragment = this.c as BaseSettingsFragment
                return BaseSettingsFragment.startQuavaRexCleanup(prefContext, baseFragment, preference)
            }
            else -> {
                val fragment = this.b as androidx.fragment.app.Fragment
                val pref = this.c as Preference
                // With no attached activity nothing runs, yet true is still returned; the activity
                // check also keeps requireContext from throwing on a detached fragment.
                val activity = fragment.activity
                if (activity != null) {
                    val instance = DeviceSession.holder.getInstance(fragment.requireContext()) as DeviceSession
                    instance.launchLoginIfGuest(pref.context)
                    activity.finishAfterTransition()
                }
                return true
            }
        }
    }

}
