/*
 * Tracks the playback of one session and reports snapshots of the player state to the
 * PlayerStateReporter. The constructor builds one mutable PlayerState with a fresh session GUID,
 * and every callback then edits that same object. Player callbacks go through applyPlayerEvent and
 * onStateChanged into setPlaybackStatus, which changes the status, adds up play time from
 * SystemClock.elapsedRealtime and sends the snapshot. updateDataCollectionPlayerState refreshes
 * position and duration from the live player, and it is also handed to DataCollectionSetup as the
 * scheduled supplier. When the item changes, the old item is closed out and flushed before the
 * fields and GUID are reset, and ended playback flushes the reporter and detaches the listener.
 */
package com.alrelio.datacollection.plugin

import android.content.Context
import android.os.SystemClock
import com.alrelio.datacollection.ntg.PlayerStateReporter as NtgDataCollection
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlayerState
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlaybackState
import com.alrelio.datacollection.ntg.PlayerStateReporter.StreamType
import com.alrelio.datacollection.ntg.PlayerStateReporter.StreamType.*
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.player.common.Player2
import com.alrelio.player.common.Player2.PlaybackError
import com.alrelio.player.common.Player2.PlayerEvent
import datacollection.DataCollectionSetup
import app.feed10.PlaybackUrlLifecycle
import java.util.UUID
import kotlin.math.roundToLong
import app.playback.PlaybackSession
import app.player2.ListenerRemover
import app.player2.PlayerFactory
import app.player2.PlayerViewModel

internal class DataCollectionPlayerListener(
    private val session: PlaybackSession,
    private val rem: ListenerRemover,
    channelId: String,
    programId: String,
    locationId: String,
    programDurationMs: Long,
    trailer: Boolean,
) : Player2.PlayerListener {
    /**
     * This is the one PlayerState that every method edits and that is sent to the reporter. The
     * trailer flag wins over the location type, so a trailer on an "svod" location is still
     * Trailer; an unrecognised type gives Unknown.
     */
    private val state =
        run {
            if (trailer) Trailer else
                when (FeedItemLocationAll.TypeResolver.parseType(locationId)) {
                    "svod" -> SVOD
                    "tvod" -> TVOD
                    "est" -> EST
                    "catchup" -> Catchup
                    "scheduledevent" -> Live
                    "recording" -> Recording
                    else -> Unknown
                }
        }.let {
            PlayerState(
                streamType = it,
                channelId = channelId,
                programId = programId,
                locationId = locationId,
                positionSecs = 0,
                programDurationSecs = programDurationMs / 1000,
                state = PlaybackState.Unknown,
                errorDetails = null,
                playbackDuration = 0,
                sessionGuid = UUID.randomUUID().toString(),
            )
        }

    /**
     * Set to true only by onStateChanged(0) and never cleared; until then setPlaybackStatus sends
     * nothing, except for event 9.
     */
    private var playing: Boolean = false
    /**
     * Milliseconds spent in Play over the finished intervals since the last reset in onMetadata.
     */
    private var accumulatedPlayMs: Long = 0
    /**
     * Start of the current Play interval in elapsedRealtime; 0 means no interval is running.
     */
    private var playStartMs: Long = 0

    fun onAttached(player: Player2) {}
    fun onProgressChanged(position: Int) {}
    fun onVideoSizeChanged(width: Int, height: Int) {}
    fun onReleased() {}
    override fun onPlayerStateChanged(player: Player2, what: Int, extra: Int, event: PlayerEvent?) {
        // The event is applied before the flush, so the final status is recorded before the
        // listener detaches. Extras 7, 8 and 9, or a pair that Player2.isPlaybackEnded accepts,
        // flush and detach; any other pair just returns.
        applyPlayerEvent(what, extra, event)
        when(extra) {
            8, 7, 9 -> Unit
            else -> if(!Player2.isPlaybackEnded(what, extra)) return
        }
        NtgDataCollection.flush()
        rem.invoke(session, this)
    }

    override fun onMetadata(
        channelId: String?,
        programId: String?,
        locationId: String?,
        casSystem: String?,
        mediaDurationMs: Long,
    ) {
        val duration = mediaDurationMs / 1000
        with(state) {
            // The same ids and the same whole-second duration count as the same item, so the GUID
            // and play counters are kept.
            if (this.programId == programId
                && this.locationId == locationId
                && this.programDurationSecs == duration
            )
                return // nothing to do
        }
        // player state code matching the current playback state
        val oldState = when (state.state) {
            PlaybackState.Play -> 5
            PlaybackState.Pause -> 6
            PlaybackState.Stop -> 7
            PlaybackState.Error -> 9
            else -> 1
        }
        // Passing extra 1 can only move the status to Stop, and only when isPlaybackEnded accepts
        // (oldState, 1).
        applyPlayerEvent(oldState, 1, null)
        NtgDataCollection.flush()
        with(state) {
            this.programId = programId
            this.locationId = locationId
            this.programDurationSecs = duration
            // The new GUID keeps the new item's reports apart from the old item's.
            sessionGuid = UUID.randomUUID().toString()
        }
        // Play time starts again from zero, so playbackDuration counts only the new item.
        accumulatedPlayMs = 0
        playStartMs = 0
        DataCollectionSetup.schedulePlayerStateLogs(::updateDataCollectionPlayerState)
        // The old code is passed as extra this time, so 5, 6, 7 or 9 reapply Play, Pause, Stop or
        // Error. Code 9 does so with zero category and code. setPlaybackStatus acts only if that
        // status differs from the current one.
        applyPlayerEvent(1, oldState, null)
    }

    override fun onStateChanged(state: Int) {
        // Code 0 marks the session as playing and starts the scheduled logs. Code 8 reads the live
        // player's status and state.
        when (state) {
            0 -> {
                playing = true
                NtgDataCollection.flush()
                DataCollectionSetup.schedulePlayerStateLogs(::updateDataCollectionPlayerState)
            }

            8 -> {
                // With no player held by the session, nothing is recorded.
                val player = session.player.get() ?: return
                val playerState = player.state
                val error = player.status
                with(this.state) {
                    // A non-null status wins over the player state; category 3 and code 255 give
                    // "what=0x3, extra=0xff".
                    if (error != null) {
                        errorDetails =
                            "what=0x${Integer.toHexString(error.category)}, extra=0x${
                                Integer.toHexString(
                                    error.code
                                )
                            }"
                        setPlaybackStatus(PlaybackState.Error, playerState)
                        return
                    }
                    // Only player states 5 and 6 change the status; any other state leaves it as
                    // it is.
                    when (player.state) {
                        5 -> {
                            errorDetails = null
                            setPlaybackStatus(PlaybackState.Play, playerState)
                        }

                        6 -> {
                            errorDetails = null
                            setPlaybackStatus(PlaybackState.Pause, playerState)
                        }
                    }
                }
            }
        }
    }

    private fun applyPlayerEvent(what: Int, extra: Int, event: PlayerEvent?) {
        // The extra code picks the case; what is read only in case 1.
        when (extra) {
            5 -> {
                with(state) {
                    // A PlaybackError carried with a play code reports Error instead of Play.
                    if (event is PlaybackError) {
                        errorDetails =
                            "what=0x${Integer.toHexString(event.category)}, extra=0x${
                                Integer.toHexString(
                                    event.code
                                )
                            }"
                        setPlaybackStatus(PlaybackState.Error, extra)
                    } else {
                        errorDetails = null
                        setPlaybackStatus(PlaybackState.Play, extra)
                    }
                }
            }

            6 -> {
                with(state) {
                    if (event is PlaybackError) {
                        errorDetails =
                            "what=0x${Integer.toHexString(event.category)}, extra=0x${
                                Integer.toHexString(
                                    event.code
                                )
                            }"
                        setPlaybackStatus(PlaybackState.Error, extra)
                    } else {
                        errorDetails = null
                        setPlaybackStatus(PlaybackState.Pause, extra)
                    }
                }
            }

            7, 8 -> {
                setPlaybackStatus(PlaybackState.Stop, extra)
            }

            9 -> {
                with(state) {
                    // Code 9 always reports Error; without a PlaybackError the details become
                    // "what=0x0, extra=0x0".
                    val pe = event as? PlaybackError
                    errorDetails =
                        "what=0x${Integer.toHexString(pe?.category ?: 0)}, extra=0x${
                            Integer.toHexString(
                                pe?.code ?: 0
                            )
                        }"
                    setPlaybackStatus(PlaybackState.Error, extra)
                }
            }

            1 -> {
                // Extra 1 becomes Stop only when isPlaybackEnded accepts the pair.
                if (!Player2.isPlaybackEnded(what, extra)) return
                setPlaybackStatus(PlaybackState.Stop, extra)
            }
        }
    }

    private fun setPlaybackStatus(
        newState: PlaybackState,
        event: Int,
    ) {
        // Repeating the same status does nothing, so a status is neither counted twice nor sent
        // twice.
        if (state.state != newState) {
            state.state = newState
            if (newState == PlaybackState.Play) {
                // Entering Play at 10000 and leaving at 13500 adds 3500 to accumulatedPlayMs and
                // clears playStartMs.
                if (playStartMs == 0L)
                    playStartMs = SystemClock.elapsedRealtime()
            } else if (playStartMs > 0L) {
                accumulatedPlayMs += SystemClock.elapsedRealtime() - playStartMs
                playStartMs = 0
            }
            if (playing || event == 9) {
                // A snapshot is sent only when the reporter lists "v1_playerState" in
                // enabledEvents.
                if (NtgDataCollection.enabledEvents.contains("v1_playerState"))
                    NtgDataCollection.sendPlayerState(updateDataCollectionPlayerState(), null)
            }
        }
    }

    private fun updateDataCollectionPlayerState(): PlayerState {
        val state = this.state
        // The shared object itself is returned, refreshed in place; without a player it comes back
        // unchanged.
        val active = session.player.get() ?: return state
        // A live, seekable stream is reported as Live at the edge or when not running, and as
        // Timeshift otherwise.
        if (active.isLive() && active.isSeekable) {
            state.streamType =
                if (active.isLiveAtEdge() || !active.isRunning) StreamType.Live else StreamType.Timeshift
        }
        val progress = active.progressHelper()
        // Position is measured from startTime and rounded: 125600 minus 5000 is 120.6 s, which
        // rounds to 121.
        state.positionSecs = ((progress.position - progress.startTime) / 1000.0).roundToLong()
        // The running interval is included, so 3500 accumulated plus 2000 ms since playStartMs
        // gives 5500.
        state.playbackDuration = accumulatedPlayMs +
                if (playStartMs > 0) SystemClock.elapsedRealtime() - playStartMs else 0
        return state
    }

    /**
     * Builds one listener per player, with null ids turned into empty strings. Type 4 marks the
     * item as a trailer, and the other arguments are not used.
     */
    class PlayerListenerFactory : PlayerFactory {
        override fun createPlayer(
            session: PlaybackSession,
            rem: ListenerRemover,
            context: Context,
            coroutineScope: PlayerViewModel,
            type: Int,
            sourceId: String,
            extra: PlayerViewModel.PlayerTarget,
            casData: Map<*, *>,
            channelId: String?,
            channelName: String?,
            programId: String?,
            locationId: String?,
            programDurationMs: Long,
            channelKey: Long,
            locationKey: Long,
            lifecycle: PlaybackUrlLifecycle?,
        ): Player2.PlayerListener = DataCollectionPlayerListener(
            session,
            rem,
            channelId.orEmpty(),
            programId.orEmpty(),
            locationId.orEmpty(),
            programDurationMs,
            type == 4
        )
    }
}
