package androidx.media3.exoplayer.analytics

import app.listeners.ViewActionListener
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.media3.common.util.ListenerSet
import androidx.preference.Preference
import app.callbacks.FloatPreferenceReader
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.quavarex.QuavaRexCleanupWorker
import com.alrelio.raltetro.ui.home.HubsActivity
import epg2.EpgFragment
import java.util.Date
import app.settings3.SettingsFragment
import com.alrelio.raltetro.R.id as OnscreenControlId
import app.resources11.StringIds2
import screens.SettingsScreen
import app.mvp.view.BaseSettingsFragment
import util.ToastUtils

/**
 * The field a picks the behaviour in onPreferenceClick, while b and c are cast to whatever the
 * called callback expects, so a mismatched pair throws ClassCastException.
 */
class c0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<AnalyticsListener>, bd.e_2<Any?>, Preference.OnPreferenceClickListener,
    Toolbar.OnMenuItemClickListener, bd.b_2<Any?, Any?> {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val epgFragment = b as EpgFragment
        val baseActivity = c as HubsActivity
        if (item.itemId == OnscreenControlId.favorite_channels) {
            // Turning the filter on with no favourites is refused: a message is shown, the filter
            // stays off and the click is consumed.
            if (!ChannelListManager.isFavouriteFilterEnabled()) {
                val favouriteChannelsIds = ChannelListManager.getFavouriteChannels()
                if (favouriteChannelsIds.isEmpty()) {
                    val hubsActivity = epgFragment.getHubsActivity()
                    // The snackbar needs the hub activity's anchor view; without the activity a
                    // toast is shown instead.
                    if (hubsActivity != null) {
                        val view = hubsActivity.getSnackbarAnchorView()
                        val snackbar = Snackbar
                            .make(
                                view,
                                view.resources.getText(StringIds2.s_favourite_channels_no_fav_message_title), Snackbar.LENGTH_LONG
                            )
                        snackbar.setAction(
                            StringIds2.s_favourite_channels_manage_message,
                            ViewActionListener(3, hubsActivity)
                        )
                        snackbar.j()
                    } else {
                        val context = epgFragment.requireContext()
                        ToastUtils.showToastRes(
                            context,
                            StringIds2.s_favourite_channels_no_fav_message_title,
                            Toast.LENGTH_LONG
                        )
                    }
                    return true
                }
            }

            // Reached when turning the filter off, or on with at least one favourite.
            ChannelListManager.setFavouriteChannelsFiltering(
                !ChannelListManager.isFavouriteFilterEnabled()
            )
            // The options menu is rebuilt so it reflects the new filter state.
            epgFragment
                .getHubsActivity()?.let {
                    it.invalidateOptionsMenu()
                }
            epgFragment.mPresenter.reloadChannels(true)
        } else {
            // Every other item is left to the activity.
            return baseActivity.onOptionsItemSelected(item)
        }

        return true
    }

    override fun invoke(listener: AnalyticsListener) {
        DefaultAnalyticsCollector.M(b as AnalyticsListener.EventTime, c as List<*>, listener)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (a) {
            // Any value of a other than 2 takes the cleanup branch.
            2 -> return BaseSettingsFragment.handlePreferenceClick(b as SettingsScreen, c as String, preference)
            else -> {
                val nextEpisodeThumbnailUrl = b as Preference
                val nextEpisodeDescription = c as SettingsFragment
                val context = nextEpisodeThumbnailUrl.context
                ToastUtils.showToast(context, "Playing history cleanup ongoing", 0)
                QuavaRexCleanupWorker.Scheduler.enqueue(
                    nextEpisodeDescription.activity,
                    2
                )
                return nextEpisodeDescription.parentFragmentManager.V(-1, 0)
            }
        }
    }

    /** Stores the outcome of a remote config fetch. */
    override fun k(task: bd.j_2<Any?>): Any? {
        val remoteConfigCore = b as com.google.firebase.remoteconfig.internal.c_2
        val date = c as Date
        // Fetch status and time are written under the metadata lock so both change together; apply
        // persists them asynchronously.
        if (task.n()) {
            val metadata = remoteConfigCore.g
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time).apply()
                return task
            }
        }
        // A failed task without an exception leaves the stored status untouched, and every path
        // returns the task unchanged.
        val exception = task.i() ?: return task
        if (exception is uh.g_2) {
            remoteConfigCore.g.h()
            return task
        }
        remoteConfigCore.g.g()
        return task
    }

    override fun l(task: bd.j_2<Any?>) {
        val dialogWrapper = b as se.f_2
        val activity = c as Activity
        // A failed request launches nothing and attaches no listener.
        if (task.n()) {
            val reviewInfo = task.j() as se.b_2
            // When b() is true no dialog is shown and an already completed task stands in.
            val launchTask: bd.k0_2<Any?> = if (reviewInfo.b()) {
                bd.m_2.e(null)
            } else {
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.a())
                intent.putExtra(
                    "window_flags", activity.window.decorView.windowSystemUiVisibility
                )
                val completionSource = bd.k_2<Any?>()
                val handler = dialogWrapper.b
                // The receiver completes the source on the wrapper's handler once the dialog
                // reports back.
                intent.putExtra("result_receiver", se.e_2(handler, completionSource))
                activity.startActivity(intent)
                completionSource.a
            }

            // The same listener is attached whichever path produced the task.
            launchTask.b(FloatPreferenceReader())
        }
    }
}
