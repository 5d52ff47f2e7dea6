package tile.contextmenu

import app.feed10.ProgramDetailsFormatter
import app.network.Duration
import app.service.AuthoritiesService
import com.alrelio.raltetro.base.data.model.Channel
import app.personaldata.sync.RequestCache
import app.tellavan.TellaVanStore
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlayingStatus
import quavarex.QuavaRexManager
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

// The playing history's statuses by content id, and the viewing history's status of an item.
val QuavaRexManager.store: RequestCache get() = cache

@Suppress("UNCHECKED_CAST")
fun RequestCache.statuses() = snapshot() as Map<String, PlayingStatus>

fun TellaVanStore.find(item: FeedItem?) = getStatus(item)

// A channel takes network recordings when it and its metadata say it is recordable.
fun Channel.supportsNpvr() = isRecordableChannel

fun FeedItemLocationAll.isAvailableOn(channel: Channel) = isPlayable(channel)

// A location without a duration holds ZERO, its default.
val Duration.Companion.UNDEFINED: Duration get() = ZERO

// The item's handler offers the location when it supports it.
fun AuthoritiesService.canRecord(location: FeedItemLocationAll) = supportsLocation(location)

val FeedItemLocationAll.isNotRecorded: Boolean get() = app.vellaro.tasks.isNotRecorded(this)
