/*
 * Turns player state snapshots into PlayerStateMessage records and pushes them into the message
 * channel of the "speed" queue held by client, all as shared process-wide state. ReportTask, run
 * by a Timer, calls sendPlayerState; flush asks every queue to upload its stored rows at once, and
 * stop tears everything down. A message is sent only if client is set, "v1_playerState" is still
 * in mutableEnabledEvents and the stream type is listed in allowedStreamTypes. That list starts
 * empty.
 */
package com.alrelio.datacollection.ntg

import android.os.SystemClock
import app.factory.ServiceAdapter
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import kotlin.math.roundToLong
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

object PlayerStateReporter {
    enum class StreamType(val type: String) {
        Live("live"),
        Timeshift("timeshift"),
        Catchup("catchup"),
        Recording("recording"),
        TVOD("tvod"),
        SVOD("svod"),
        EST("est"),
        Trailer("trailer"),
        Unknown("unknown")
    }
    enum class PlaybackState(val state: String) {
        Start("start"),
        Play("play"),
        Pause("pause"),
        Stop("stop"),
        Error("error"),
        Unknown("unknown")
    }
    data class PlayerState(
            var streamType: StreamType?,
            var channelId: String?,
            var programId: String?,
            var locationId: String?,
            var positionSecs: Long,
            var programDurationSecs: Long,
            var state: PlaybackState?,
            var errorDetails: String?,
            var playbackDuration: Long,
            var sessionGuid: String?
    )
    var client: ServiceAdapter? = null
    var startFilter: EventHubClient? = null
    var stopFilter: EventHubClient? = null
    private var sequenceNumber: Int = 0
    var startTimeMillis: Long = 0L
    val enabledEvents: List<String> = listOf("v1_playerState")
    var currentChannelId: String = ""
    var currentProgramId: String = ""
    var currentLocationId: String = ""
    /**
     * sendPlayerState checks this copy, not enabledEvents, so removing "v1_playerState" here turns
     * reporting off.
     */
    val mutableEnabledEvents: MutableList<String> = ArrayList(enabledEvents)
    val timers = ArrayList<Timer>()
    val allowedStreamTypes: ArrayList<String> = ArrayList()

    /** The registry of the upload queues (a [ServiceAdapter] of kind 7), by stream name. */
    var uploadRegistry: ServiceAdapter?
        get() = client
        set(value) { client = value }

    /** The upload callbacks of the two streams: speed goes to the hot stack, batch to the cold one. */
    suspend fun speedUploadApi(urls: List<String>) = invokeStopFilter(urls)

    suspend fun batchUploadApi(urls: List<String>) = invokeStartFilter(urls)

    /** Asks each queue's uploader to send what it holds now rather than at its next period. */
    fun flush() {
        // Each upload is launched on the queue's own uploader scope, so flush returns without
        // waiting for any upload; with no client it does nothing.
        client?.items?.values?.forEach { queue ->
            queue.uploader.launch { queue.uploader.uploadBatch(queue.database.messageDao().get()) }
        }
    }

    /**
     * The == true test turns an unset filter client into false.
     */
    suspend fun invokeStartFilter(urls: List<String>) = startFilter?.sendEvents(urls) == true

    suspend fun invokeStopFilter(urls: List<String>) = stopFilter?.sendEvents(urls) == true

    fun sendPlayerState(state: PlayerState?, mandatoryState: String?) {
        if (state == null) return
        if (mutableEnabledEvents.contains("v1_playerState")) {
            val streamType = state.streamType?.type
            // A null stream type never matches, since the list holds only non-null strings.
            if (allowedStreamTypes.contains(streamType)) {
                val current = client ?: return
                // The sequence number is read before it is incremented, so the first message
                // carries 0. mandatoryState, when given, overrides the snapshot's own state. Both
                // durations become whole seconds, with halves rounded up: playbackDuration 2500
                // gives 3, and startTimeMillis 5000 with elapsedRealtime 125400 gives 120. Once
                // stopTimers has reset startTimeMillis to 0, the session value is seconds since
                // boot.
                val message = PlayerStateMessage(
                        sequenceNumber++,
                        Date(), // current instant
                        state.streamType?.type,
                        state.channelId,
                        state.programId,
                        state.locationId,
                        state.positionSecs,
                        state.programDurationSecs,
                        mandatoryState ?: state.state?.state,
                        state.errorDetails,
                        ((SystemClock.elapsedRealtime() - startTimeMillis) / 1000.0).roundToLong(),
                        (state.playbackDuration / 1000.0).roundToLong(),
                        state.sessionGuid
                )

                // Only the queue stored under "speed" receives messages; without it, the message
                // is dropped.
                val value = current.items["speed"]

                if (value != null) {
                    val sink = value.messageQueue.channel
                    try {
                        if (!sink.isClosedForSend) {
                            // trySend never suspends. If the channel cannot take the message now,
                            // its result is ignored and the message is lost; any thrown exception
                            // is only logged.
                            sink.trySend(message)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    fun stopTimers() {
        // cancel stops future runs of each timer, though a task already running finishes; purge
        // then removes the cancelled tasks from its queue.
        synchronized(timers) {
            timers.forEach { timer ->
                timer.cancel()
                timer.purge()
            }
            timers.clear()
        }
        startTimeMillis = 0L
    }

    fun stop() {
        // Timers stop first so no new reports arrive. Each channel closes before its job and
        // uploader are cancelled, and a failed database close is only logged, so the remaining
        // queues still shut.
        stopTimers()
        val current = client ?: return
        for (queue in current.items.values) {
            queue.messageQueue.channel.close()
            queue.job?.cancel()
            queue.uploader.cancel("Uploader is stopped")
            try {
                if (queue.database.isOpen) {
                    queue.database.close()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // Clearing client makes later sendPlayerState and flush calls do nothing until a new
        // registry is set.
        client = null
    }
}
