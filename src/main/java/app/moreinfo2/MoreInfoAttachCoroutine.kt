/*
 * Picks the most complete feed item it can for a more-info tile and hands it to the view handler;
 * it runs as a suspend lambda on a given scope. It looks up the item's channel and fetches a
 * program only when that channel has metadata. MetadataFetch then runs on that program before the
 * handler receives it. Any failure other than cancellation falls back to the plain feed item.
 */
package app.moreinfo2

import com.alrelio.raltetro.base.channel.ChannelListManager
import app.refresh.FeedRefresher as DialogRequest
import app.metadata.MetadataFetch
import moreinfo.MoreInfoFeedItem
import moreinfo.MoreInfoViewHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.moreinfo2.ProgramViewHolder as MoreInfoTileViewHolder
import app.events.Logger2

class MoreInfoAttachCoroutine(
    private val holder: MoreInfoFeedItem,
    private val binder: MoreInfoTileViewHolder,
    private val callback: MoreInfoViewHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val feedItem = holder.feedItem
        try {
            val channelLookup = ChannelListManager.getChannelOrPlaceholder(feedItem.id)
            // A missing channel, or one without metadata, skips the fetch and leaves cachedProgram
            // null.
            val cachedProgram = if(channelLookup?.metadata==null) null else DialogRequest.fetchFeedItem(channelLookup, 1, null)
            if(cachedProgram==null)
            {
                callback.feedItem = feedItem
                return
            }
            // coroutineScope suspends until MetadataFetch and any children it launches finish, so
            // the handler only gets the program afterwards.
            coroutineScope(MetadataFetch(
                cachedProgram,
                cachedProgram.seriesData
            ))
            callback.feedItem = cachedProgram
        } catch (e: CancellationException) {
            // do not log CancellationException
            throw e
        }
        catch (e: Exception)
        {
            // The error is logged, not rethrown. The plain feed item is shown instead.
            Logger2.error(e, "Failed to get metadata for ${feedItem.id}")
            callback.feedItem = feedItem
        }
    }
}
