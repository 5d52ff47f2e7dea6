/*
 * Assembles the player's EpgEntry from a channel, a feed item, an optionally fetched location,
 * item and series metadata, provider image URLs and catch-up flags. A location is loaded on the IO
 * dispatcher only when the caller supplies none. The two metadata lookups run in parallel and are
 * both awaited before titles are chosen. String and dimension resources are read lazily from the
 * held Context.
 */
package app.player2

import com.alrelio.raltetro.R
import android.content.Context
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.player.common.Player2.DrmInfo.EpgEntry as Info
import app.events.Logger2
import app.service.AppRouter
import app.network.Result
import app.feed10.ProgramDetailsFormatter.findChannelForItem
import app.common.SingletonHolder as InstanceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal class PlaybackInfoBuilder(val context: Context) {

	companion object : InstanceHolder<PlaybackInfoBuilder, Context>(::PlaybackInfoBuilder)

	suspend fun buildPlaybackInfo(channel: Channel?, item: FeedItemLocationContext?, resolvedLocation: Location?, isLiveStream: Boolean): Info {
		val feedItem = item?.feedItem
		val locationRef = item?.locationRef
		/**
		 * A fetch happens only with no resolved location and a "scheduledevent" reference; a
		 * failed fetch is logged and becomes null.
		 */
		val location = if (resolvedLocation == null && locationRef?.type == "scheduledevent") {
			val retrieved = withContext(Dispatchers.IO) { loadLocation(locationRef) }
			if (retrieved is Result.Error) {
				Logger2.error("Failed to retrieve location of ${locationRef.id}", retrieved.exception)
			}
			retrieved.getOrNull()
		} else {
			resolvedLocation
		}
		/**
		 * Only items of kind "program" supply a vodId, so other kinds get no provider images keyed
		 * by item.
		 */
		val vodId = if (feedItem != null && feedItem.kind == "program") {
			feedItem.id
		} else {
			null
		}
		val seriesData = feedItem?.seriesData
		/**
		 * Both lookups start before either is awaited; the scope returns only after both finish,
		 * and a failure in one cancels the other.
		 */
		val (itemMeta, seriesMeta) = coroutineScope {
			val itemMeta = feedItem?.let { async { fetchMetadata(it, seriesData) } }
			val seriesMeta = seriesData?.let { async { fetchSeriesMetadata(feedItem, it) } }
			itemMeta?.await() to seriesMeta?.await()
		}

		val title = seriesMeta?.title ?: itemMeta?.title

		// Live streams get a fixed label; episodes are described from the item and series metadata
		val subTitle = if (isLiveStream) {
			liveLabel
		} else if (seriesMeta == null) {
			null
		} else {
			// The item title is passed only when it differs from the chosen title; series "X" with
			// item "Y" passes "Y", while a missing series title makes them equal and passes null.
			formatEpisodeSubtitle(episodeFormat, itemMeta?.episodeOf?.label, if (title == itemMeta?.title) null else itemMeta?.title)
		}

		val description = itemMeta?.description

		val mediaProvider = AppRouter.getOptions(feedItem)
		val seriesId = feedItem?.seriesData?.seriesId
		/**
		 * The reference's id wins over the fetched location's id.
		 */
		val locationId = locationRef?.id ?: location?.id
		val channelDetails = channel ?: findChannelForItem(locationRef ?: location)
		val posterImage = mediaProvider?.imageUrl(context, itemId = vodId, width = posterWidth, height = posterHeight)
		val thumbImage =  mediaProvider?.imageUrl(context, itemId = vodId, width = thumbWidth, height = thumbHeight)
		val bannerImage =  mediaProvider?.imageUrl(context, itemId = vodId, width = bannerWidth, height = bannerHeight)

		/**
		 * Nulls are dropped, so the list holds up to three URLs, always in poster, thumb, banner
		 * order.
		 */
		val images = listOfNotNull(posterImage, thumbImage, bannerImage)
		/**
		 * True only when a location exists and live playback is explicitly false; a null location
		 * or a null flag gives false.
		 */
		val replayable = location?.isLivePlaybackEnabled == false

		val featuredCatchup = feedItem?.let { createItemContext(channel, it).isAvailable(context) } == true

		return Info(
			seriesId = seriesId,
			itemContext = item,
			locationId = locationId,
			vodId = vodId,
			resolvedLocation = resolvedLocation,
			myReplay = featuredCatchup,
			hasCatchup = replayable,
			title = title,
			subtitle = subTitle?.toString(),
			description = description,
			headerImageUrl = images,
			startDateTimestamp = locationRef?.startDate?.time,
			duration = locationRef?.duration?.millis,
			channelDetails = channelDetails?.toPlayerItem(context)
		)
	}

	/**
	 * Lazy delegates defer resource lookups until first use, then reuse the value for this
	 * instance.
	 */
	private val episodeFormat by lazy { context.getString(R.string.episode_of_season) }

	private  val liveLabel by lazy { context.getString(R.string.live) }

	private  val thumbWidth by lazy { context.resources.getDimensionPixelSize(R.dimen.image_width_landscape) }

	private  val thumbHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.image_height_landscape) }

	private  val posterWidth by lazy { context.resources.getDimensionPixelSize(R.dimen.image_width_portrait) }

	private  val posterHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.image_height_portrait) }

	private  val bannerWidth by lazy { context.resources.getDimensionPixelSize(R.dimen.image_width_banner) }

	private  val bannerHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.image_height_banner) }

}
