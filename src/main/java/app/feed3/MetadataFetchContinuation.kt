/*
 * Loads a channel's items through FeedItemsManager, applies them with selectItem, and reports
 * success through onComplete.
 */
package app.feed3

import app.metadata2.ToggleLambda
import com.alrelio.raltetro.base.data.model.Channel
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

internal suspend fun FeedItemSelector.fetchMetadata(source: Channel, onComplete: ToggleLambda) {
    try {
        val feedItems = FeedItemsManager.fetchItems(source)
        selectItem(feedItems)
        onComplete.invoke(true)
    } catch (ex: CancellationException) {
        // Cancellation is rethrown so it propagates instead of being reported as false.
        throw ex
    } catch (ex: Exception) {
        // On failure onComplete reports false and the previous selection stays.
        Timber.e(ex)
        onComplete.invoke(false)
    }
}
