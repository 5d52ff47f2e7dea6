package tile.contextmenu

import app.feed10.ProgramDetailsFormatter
import app.vellaro.tasks.NpvrManager
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.TitledItem

// The channel and recording lookups of the tile menu, under the names it calls them by.

fun ProgramDetailsFormatter.findChannel(location: TitledItem?) = findChannelForItem(location)

fun NpvrManager.findRecording(itemId: String?, location: FeedItemLocationAll?) = getRecordingLocation(itemId, location)

fun NpvrManager.findScheduledRecording(itemId: String?, location: FeedItemLocationAll?) =
    getFutureRecordingLocation(itemId, location)

// A series counts as recorded while a scheduled recording matches its id.
fun NpvrManager.isSeriesRecorded(seriesId: String?, useExpiration: Boolean) = isRecordingScheduled(seriesId, useExpiration)
