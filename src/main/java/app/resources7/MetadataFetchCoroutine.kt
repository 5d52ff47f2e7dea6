/*
 * Builds a MetadataFetch from this feed item and its series data inside a coroutineScope.
 */
package app.resources7

import app.metadata.MetadataFetch
import com.alrelio.raltetro.base.data.model.FeedItem
import kotlinx.coroutines.coroutineScope

suspend fun FeedItem.metadataFetchCoroutine()= coroutineScope{

        MetadataFetch(
            this@metadataFetchCoroutine,
            seriesData
        )
    }
