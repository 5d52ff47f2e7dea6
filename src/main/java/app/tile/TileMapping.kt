/*
 * Maps feed data to tile enums. resolveLocationState picks a TileStatus from the location type,
 * the timing state and recording lookups in NpvrManager, and toTileKind turns a feed item's kind
 * string into a TileImage. Unknown types, unknown kinds and timing states other than -1, 0 and 1
 * all give null.
 */
package app.tile

import app.feed10.LocationUtils
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.isNotRecorded
import app.vellaro.tasks.isRecordedState
import app.vellaro.tasks.isUnknownOrEmpty
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

// timing.state: -1 past, 0 ongoing, 1 upcoming
fun FeedItemLocationContext.resolveLocationState(timing: LocationUtils.TimingState): TileStatus? {
    val item = feedItem
    val loc = locationRef
    return when (loc.type) {
        "est" -> TileStatus.EST
        "svod" -> TileStatus.SVOD
        "tvod" -> TileStatus.TVOD
        "catchup" -> when {
            // An upcoming catchup that is already available shows as a preview. Otherwise the tile
            // shows RECORDING when the stored recording's outcome counts as recorded, and CATCHUP
            // when it does not.
            timing.state == 1 && LocationUtils.isAvailableNow(loc) -> TileStatus.PREVIEW
            else -> {
                val recording = NpvrManager.getRecordingLocation(item.id, loc)
                if (isRecordedState(recording?.recordingOutcome)) {
                    TileStatus.RECORDING
                } else {
                    TileStatus.CATCHUP
                }
            }
        }
        "scheduledevent" -> {
            // Both the future and the existing recording lookups are made. Either one being
            // non-null counts as a scheduled recording.
            val npvrManager = NpvrManager
            val future = npvrManager.getFutureRecordingLocation(item.id, loc)
            val recording = npvrManager.getRecordingLocation(item.id, loc)
            val hasScheduledRecording = future != null || recording != null
            val inProgressRecording = (future != null && isNotRecorded(future)) || (recording != null && isNotRecorded(recording))
            val unknownOrEmptyRecording = (future != null && isUnknownOrEmpty(future)) || (recording != null && isUnknownOrEmpty(recording))
            when (timing.state) {
                -1 -> {
                    // A past event shows RECORDING only when there is a recording and neither
                    // lookup is still not recorded.
                    if (hasScheduledRecording && !inProgressRecording) TileStatus.RECORDING
                    else TileStatus.PAST
                }
                // Order matters here. The second branch is reached only when a recording exists
                // and is still not recorded. For example, a future recording that is not recorded
                // but is unknown or empty gives RECORDING, while one that is not unknown falls
                // through to LIVE.
                0 -> when {
                    hasScheduledRecording && !inProgressRecording -> TileStatus.SCHEDULED_RECORDING_LIVE
                    hasScheduledRecording && unknownOrEmptyRecording -> TileStatus.RECORDING
                    else -> TileStatus.LIVE
                }
                1 -> {
                    if (hasScheduledRecording) TileStatus.SCHEDULED_RECORDING
                    else TileStatus.FUTURE
                }
                else -> null
            }
        }
        "recording" -> when (timing.state) {
            -1 -> TileStatus.RECORDING
            // For a recording location that is ongoing, a location still not recorded shows
            // RECORDING, and any other shows SCHEDULED_RECORDING_LIVE.
            0 -> {
                if (isNotRecorded(loc)) TileStatus.RECORDING
                else TileStatus.SCHEDULED_RECORDING_LIVE
            }
            1 -> TileStatus.SCHEDULED_RECORDING
            else -> null
        }
        else -> null
    }
}

/**
 * Maps the feed item's kind string exactly, so a kind in a different case or an unlisted kind
 * gives null.
 */
fun FeedItem.toTileKind(): TileImage? {
    return when (kind) {
        "app" -> TileImage.APP
        "channel" -> TileImage.CHANNEL
        "program" -> TileImage.PROGRAM
        "series" -> TileImage.SERIES
        "season" -> TileImage.SEASON
        "mdsapp" -> TileImage.MDS_APP
        "dmsapp" -> TileImage.DMS_APP
        "internalapp" -> TileImage.INTERNAL_APP
        else -> null
    }
}
