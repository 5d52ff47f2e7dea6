package app.service

import android.content.Context
import android.net.Uri
import app.feed4.FeedClient
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.SeriesData
import app.location.ImageAssetClient
import app.location.LocationRepository
import app.metadata.MetadataSource
import app.feed9.LocationRepository as FeedLocationRepository

/**
 * Gives access to the feed client, the image client and the location repositories, and answers
 * playability and wish-list questions for feed items and series.
 */
interface AuthoritiesService {
  fun clearWishList()

  fun canPlay(program: FeedItem): Boolean

  val client: FeedClient

  val favoriteClient: ImageAssetClient

  val source: LocationRepository

  val bookmarkClient: FeedLocationRepository

  fun supportsLocation(location: FeedItemLocationAll): Boolean

  fun refreshWishList()

  fun initTellaVan()

  fun isInWishList(series: SeriesData?, program: FeedItem): Boolean

  fun hasWishListEntry(series: SeriesData?, program: FeedItem): Boolean

  /** Adds the series, else the program, to the wish list, or removes it when it is there; true once the change is sent. */
  fun toggleFavorite(series: SeriesData?, program: FeedItem): Boolean

  /**
   * Suspends while the related lists are synchronised.
   */
  suspend fun syncAccount()

  fun playProgram(
    context: Context,
    channel: Channel?,
    locationContext: FeedItemLocationContext,
    inSameGroupAction: Boolean,
    inWatchList: Boolean,
  )

  suspend fun getShareUri(
    context: Context,
    isSeries: Boolean,
    entity: MetadataSource,
    location: FeedItemLocationAll,
  ): Uri?
}
