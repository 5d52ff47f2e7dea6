package app.player2

import android.content.Context
import app.content.MediaProvider
import app.location.LocationRepository
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.SeriesData

/** The item's own metadata (an episode's, for a series item); null when it cannot be fetched. */
internal suspend fun fetchMetadata(feedItem: FeedItem, seriesData: SeriesData?): MetadataProgram? =
    feedItem.id?.let { LocationRepository.fetchMetadata(it).getOrNull() }

/** The series' metadata; null when it cannot be fetched. */
internal suspend fun fetchSeriesMetadata(feedItem: FeedItem?, seriesData: SeriesData): MetadataProgram? =
    LocationRepository.fetchMetadata(seriesData.seriesId).getOrNull()

/** "S2 E5", then the episode's own title, joined by [separator]; null when there is neither. */
internal fun formatEpisodeSubtitle(separator: String, episodeLabel: String?, episodeTitle: String?): String? =
    listOfNotNull(episodeLabel?.takeIf { it.isNotBlank() }, episodeTitle).joinToString(separator).ifEmpty { null }

/** The preferred synopsis. */
internal val MetadataProgram.description: String? get() = descriptions.first

/** An image of the item [itemId] at the given size. */
internal fun MediaProvider.imageUrl(context: Context, itemId: String?, width: Int, height: Int): String? =
    getImageUrl(context, itemId, width, height)
