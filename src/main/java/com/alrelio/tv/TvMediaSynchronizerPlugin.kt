/*
 * Runs TV media sync when the tvMediaSyncEnabled config flag is on. While it is on, the plugin
 * registers itself as a HubsActivity listener, starts a randomly delayed job on start that
 * schedules a sync, cancels that job on stop, and syncs when connectivity changes. The job lives
 * in TvMediaSynchronizer.sharedSyncJob. Every read or write of it here happens while holding the
 * lock on TvMediaSynchronizer.Companion, so only one delayed job is active at a time. The hub
 * lifecycle callbacks do nothing.
 */
package com.alrelio.tv

import android.content.Context
import com.alrelio.common.plugin.PluginService
import com.alrelio.raltetro.ui.home.HubsActivity
import app.common.CommonAppManager
import app.hubs.HubsListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class TvMediaSynchronizerPlugin : PluginService(), HubsListener {

    override fun create(context: Context) {
        registerObserver(context)
    }

    override fun registerObserver(context: Context) {
        super.registerObserver(context)
        // The flag is read again through a new CommonAppManager on every call, not cached.
        if (CommonAppManager(context).config.tvMediaSyncEnabled) {
            HubsActivity.listeners.add(this)
        }
    }

    override fun onStart(context: Context) {
        if (CommonAppManager(context).config.tvMediaSyncEnabled) {
            // onStop takes the same lock, so a cancel cannot slip in between checking the job and
            // replacing it.
            synchronized(TvMediaSynchronizer.Companion) {
                if (TvMediaSynchronizer.isSupported(context)) {
                    val job = TvMediaSynchronizer.sharedSyncJob
                    // A repeated onStart while a job is still waiting keeps that job and its
                    // timer. A new job starts only when there is none, or the last one finished or
                    // was cancelled.
                    if (job == null || !job.isActive) {
                        TvMediaSynchronizer.sharedSyncJob = GlobalScope.launch {
                            // Waits a random time between 45 and 60 minutes before scheduling a sync.
                            try {
                                val minimumDelay = TimeUnit.MINUTES.toMillis(45)
                                val maximumDelay = TimeUnit.HOURS.toMillis(1)
                                // The upper bound of nextLong is exclusive, so the delay falls in
                                // the range from 2,700,000 ms up to, but not including, 3,600,000
                                // ms.
                                val delayMillis = Random.nextLong(minimumDelay, maximumDelay)
                                delay(delayMillis)
                            } catch (ignored: Exception) {
                                // Cancellation from onStop makes delay throw
                                // CancellationException, which ends the job here without
                                // scheduling a sync.
                                return@launch
                            }
                            try {
                                // If scheduling fails the exception is swallowed and the job
                                // simply ends. The next onStart can then launch a new job.
                                TvMediaSynchronizer.scheduleSync(context)
                            } catch (ignored: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onStop(context: Context) {
        if (CommonAppManager(context).config.tvMediaSyncEnabled) {
            synchronized(TvMediaSynchronizer.Companion) {
                // Cancelling a job that has already completed has no effect.
                TvMediaSynchronizer.sharedSyncJob?.cancel()
            }
        }
    }

    override fun onHubsCreate(activity: HubsActivity) {
    }

    override fun onHubsStart(activity: HubsActivity) {
    }

    override fun onHubsStop(activity: HubsActivity) {
    }

    override fun onHubsDestroy(activity: HubsActivity) {
    }

    override fun onConnectivityChanged(context: Context, connected: Boolean) {
        // Connectivity changes trigger a sync only when tvMediaSyncEnabled is on.
        if (CommonAppManager(context).config.tvMediaSyncEnabled) {
            // The sync runs whether connected is true or false.
            TvMediaSynchronizer.sync(context)
        }
    }
}
