/*
 * What the shrinker merged into PlayingHistoryCleanupClickListener from library classes (media3's analytics listener events,
 * Firebase Remote Config's fetch status, Play Core's review dialog launch). It names those
 * libraries' internal classes by their shrunk names, which no registry serves, so it stays out
 * of the build while PlayingHistoryCleanupClickListener builds without it.
 */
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
 * The three callbacks read b and c as different pairs: an event time and a list for invoke, a
 * remote config object and a Date for k, and a dialog wrapper and an Activity for l.
 */
class PlayingHistoryCleanupClickListenerMergedParts(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : ListenerSet.Event<AnalyticsListener>, bd.e_2<Any?>, bd.b_2<Any?, Any?> {

    override fun invoke(listener: AnalyticsListener) {
        DefaultAnalyticsCollector.M(b as AnalyticsListener.EventTime, c as List<*>, listener)
    }

    /** Stores the outcome of a remote config fetch. */
    override fun k(task: bd.j_2<Any?>): Any? {
        val remoteConfigCore = b as com.google.firebase.remoteconfig.internal.c_2
        val date = c as Date
        // On success this writes status -1 and the fetch time taken from c while holding the lock
        // on metadata.b. That keeps both values in one edit with respect to other code locking the
        // same object.
        if (task.n()) {
            val metadata = remoteConfigCore.g
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time).apply()
                return task
            }
        }
        // A task that did not succeed but has no exception records nothing. Every path in k
        // returns the same task it received.
        val exception = task.i() ?: return task
        // An exception of type uh.g_2 leads to g.h(). Any other exception leads to g.g().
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
        // When the task did not succeed, l does nothing at all.
        if (task.n()) {
            val reviewInfo = task.j() as se.b_2
            // If reviewInfo.b() is true, no activity is started and launchTask is whatever
            // bd.m_2.e(null) returns.
            val launchTask: bd.k0_2<Any?> = if (reviewInfo.b()) {
                bd.m_2.e(null)
            } else {
                // The wrapper activity receives the confirmation intent from reviewInfo.a(), the
                // current system UI visibility of the activity's decor view, and a result receiver
                // built from dialogWrapper.b and completionSource.
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.a())
                intent.putExtra(
                    "window_flags", activity.window.decorView.windowSystemUiVisibility
                )
                val completionSource = bd.k_2<Any?>()
                val handler = dialogWrapper.b
                intent.putExtra("result_receiver", se.e_2(handler, completionSource))
                activity.startActivity(intent)
                // launchTask is taken from the same completionSource that was handed to the result
                // receiver.
                completionSource.a
            }

            // A new FloatPreferenceReader is attached to launchTask in either branch.
            launchTask.b(FloatPreferenceReader())
        }
    }

}
