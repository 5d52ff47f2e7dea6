package app.service

import android.content.Context
import android.net.Uri
import app.feed4.FeedClient
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.SeriesData
import favorites.BookmarkClient
import favorites.FavoriteClient
import sharing.ShareableEntity
import sources.LocationRepository

/**
 * Gives access to feed, favourite, bookmark and location clients, and answers playability and
 * wish-list questions for feed items and series.
 */
interface AuthoritiesService {
  fun clearWishList()

  fun canPlay(program: FeedItem): Boolean

  val client: FeedClient

  val favoriteClient: FavoriteClient

  val source: LocationRepository

  val bookmarkClient: BookmarkClient

  fun supportsLocation(location: FeedItemLocationAll): Boolean

  fun refreshWishList()

  fun initTellaVan()

  fun isInWishList(series: SeriesData?, program: FeedItem): Boolean

  fun hasWishListEntry(series: SeriesData?, program: FeedItem): Boolean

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
    entity: ShareableEntity,
    location: FeedItemLocationAll,
  ): Uri?
}
