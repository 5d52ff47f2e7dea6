package app.metadata2

import app.metadata.MetadataFetch
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.SeriesData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the current and next program of an item in a child scope.
 */
class ProgramLoadLambda(
    val item: FeedItem,
    val series: SeriesData?,
) : suspend (CoroutineScope) -> Pair<MetadataProgram?, MetadataProgram?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<MetadataProgram?, MetadataProgram?> {
        // coroutineScope waits for every child of the fetch and rethrows their failure. The
        // received scope is unused.
        return coroutineScope(MetadataFetch(this.item, this.series))
    }
}
