package app.metadata2

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that passes the presenter to [MetadataPresenter.dispatchLoadResult].
 */
class TileContextMenuLambda(
    val presenter: MetadataPresenter<MetadataView.ItemView>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The received scope is unused, and the second argument is always null.
        MetadataPresenter.dispatchLoadResult(this.presenter, null)
    }
}
