package app.metadata

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.MetadataProgram
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the metadata of an item and of its series side by side (the cached copy when there is
 * one, else from the item's authority). The pair holds them in that order; an absent source gives
 * null in its slot.
 */
class MetadataFetch(
    private val feedItem: MetadataSource?,
    private val type: MetadataSource?,
) : suspend (CoroutineScope) -> Pair<MetadataProgram?, MetadataProgram?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<MetadataProgram?, MetadataProgram?> =
        fetchPrograms(feedItem, type)

    companion object {
        suspend fun fetchPrograms(feedItem: MetadataSource?, series: MetadataSource?): Pair<MetadataProgram?, MetadataProgram?> =
            MetadataInteractor.getMetadata(feedItem, series)

        /** The item's primary location, whose details the card shows; null without one. */
        fun fetchLocationAll(feedItem: FeedItem?): FeedItemLocationAll? =
            feedItem?.findPrimaryLocation()?.locationRef
    }
}
