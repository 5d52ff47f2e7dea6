/*
 * Tracks which guide programme is on air for a channel and reports each change through the
 * callback. The guide is a TreeMap from start time to entry. Once a second a timer shifts the
 * clock back by how far playback lags live, looks up the latest entry that has started, and calls
 * back when that entry differs from the last one. Near the end of the last known programme, and on
 * every TimeSyncedEvent, it fetches fresh entries in a coroutine and swaps in a new map under the
 * lock. release stops the timer, the coroutines and the event subscription.
 */
package app.player3

import android.content.Context
import app.player2.liveChannelMetadataCoroutine
import app.player2.toPlayerItem
import app.player2.PlaybackInfoBuilder
import app.resources11.StringIds2
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.player.common.Player2
import com.alrelio.player.common.Player2.DrmInfo
import events.TimeSyncedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal class EpgMetadataUpdater(context: Context, internal val channel: Channel?, epgMetadata: List<DrmInfo.EpgEntry>, player: Player2, private val callback: (DrmInfo.EpgEntry?) -> Unit) {
    /**
     * Handed to the callback when no entry has started yet; it is null when the channel is null.
     */
    private val unknownProgramme: DrmInfo.EpgEntry?
    private val scope2: CoroutineScope = CoroutineScope(kotlinx.coroutines.SupervisorJob() + Dispatchers.Default)
    private val timer: Timer
    internal var epgMap: TreeMap<Long, DrmInfo.EpgEntry>
    internal val lock = Object()
    var currentEpg: DrmInfo.EpgEntry? = null
        private set
    /** The programme that plays now. */
    val currentMetadata: DrmInfo.EpgEntry? get() = currentEpg
    /**
     * Falls in [600 000, 7 800 000) ms, which is between 10 minutes and just under 2 h 10 min. The
     * refresh window opens this long before the last programme ends.
     */
    private val refreshOffsetMillis = (0L until TimeUnit.HOURS.toMillis(2L)).random() + TimeUnit.MINUTES.toMillis(10L)
    private val context: Context
    /** The context the guide entries' playability is judged in (the seek thumbnails read it). */
    internal val playabilityContext: Context get() = context
    private val player: Player2
    /**
     * Keeps fetches from overlapping: updateMap sets it, and the coroutine clears it after either
     * success or failure.
     */
    private var updating = false

    init {
        this.context = context
        this.player = player
        epgMap = EpgMapFactory.buildEpgMap(epgMetadata)

        if (channel == null) {
            Timber.w("Unknown channel for updater")
        }

        this.unknownProgramme = channel?.let {
            DrmInfo.EpgEntry.Builder().apply {
                playerItem = channel.toPlayerItem(context)
                title = context.getString(StringIds2.s_common_unknown_programme)
            }.build()
        }

        this.timer = Timer("EpgMetadataUpdater")
        this.timer.schedule(object : TimerTask() {
            override fun run() {
                // Example: live position 100 000 and current position 40 000 give an offset of 60
                // 000, so the lookup runs one minute behind the wall clock.
                val timeOffset = if (player.isRunning) player.getLivePosition() - player.getCurrentPosition() else 0L

                val currentTimeMillis = System.currentTimeMillis()
                val now = currentTimeMillis - timeOffset
                val epg = synchronized(lock) {
                    // Only start times are compared, so an entry stays current until a later start
                    // is reached.
                    epgMap.floorEntry(now)?.value
                }

                // The callback fires only on change, so while both values are null nothing is
                // reported.
                if (currentEpg != epg) {
                    currentEpg = epg
                    callback(epg ?: unknownProgramme)
                }

                // Try and keep epg data up to date. If we can please!
                val lastEntry = epgMap.lastEntry()
                if (lastEntry != null) {
                    val finishedTime = lastEntry.key + lastEntry.value.durationMillis
                    // Example: with the last programme ending at T and an offset of 30 minutes,
                    // every tick from T − 30 min up to T calls updateMap.
                    if (finishedTime - refreshOffsetMillis <= currentTimeMillis && currentTimeMillis < finishedTime) {
                        updateMap()
                    }
                }
            }
        }, 1, 1000)

        // This registration is what delivers TimeSyncedEvent to onTimeSyncedEvent.
        EventBus.getDefault().register(this)
    }

    /**
     * Releases any resources that belongs to this instance.
     */
    fun release() {
        with(timer) {
            cancel()
            // Removes the cancelled task from the timer's queue.
            purge()
        }

        // Cancelling the scope stops any fetch that is still running.
        scope2.cancel()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Fetches fresh epg data for the channel in the background. Safe to be called from any thread.
    @Synchronized
    private fun updateMap() {
        // Without a channel there is nothing to fetch. @Synchronized serialises the check and set
        // of updating between the timer thread and the event threads.
        val channel = channel ?: return

        if (updating) {
            return
        }

        updating = true

        scope2.launch {
            try {
                val pb = PlaybackInfoBuilder.getInstance(context)
                val epg = coroutineScope { liveChannelMetadataCoroutine(channel, pb) }
                replaceEntries(epg)
                updating = false
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation from release end the coroutine, in which case
                // updating is not reset.
                throw e
            } catch (e: Exception) {
                Timber.e(e, "Failed to update EPG metadata")
                updating = false
            }
        }
    }

    // Replaces known entries in the map.
    private fun replaceEntries(updatedEntries: List<DrmInfo.EpgEntry>) = synchronized(lock) {
        // The whole map is replaced under the same lock the timer's lookup takes.
        epgMap = EpgMapFactory.buildEpgMap(updatedEntries)
    }

    /**
     * ASYNC runs the handler on a background thread of the event bus.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onTimeSyncedEvent(event: TimeSyncedEvent) = updateMap()

    private object EpgMapFactory {
        fun buildEpgMap(epgEntries: List<DrmInfo.EpgEntry>): TreeMap<Long, DrmInfo.EpgEntry> {
            // Entries with no startMillis are dropped; when two entries share a start time, toMap
            // keeps the later one.
            val epgMap = epgEntries.mapNotNull { Pair(it.startMillis ?: return@mapNotNull null, it) }.toMap()
            return TreeMap(epgMap)
        }
    }
}
