package app.feed3

import app.metadata2.ToggleLambda
import com.alrelio.raltetro.base.data.model.Channel
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber as a_2

internal suspend fun FeedItemSelector.fetchMetadata(source: Channel, onComplete: ToggleLambda) {
    try {
        val feedItems = FeedItemsManager.fetchItems(source)
        selectItem(feedItems)
        onComplete.invoke(true)
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        // On failure onComplete reports false and the previous selection stays.
        a_2.Forest.e(ex)
        onComplete.invoke(false)
    }
}
