package app.metadata2

import com.alrelio.raltetro.base.data.model.FeedItem
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that loads the presenter's item, or [item] when one is given.
 */
class LoadMetadataJob(
    val presenter: MetadataPresenter<*>,
    val item: FeedItem?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MetadataPresenter.dispatchLoadResult(presenter, item)
    }
}
