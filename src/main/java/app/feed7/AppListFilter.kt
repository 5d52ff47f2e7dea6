package app.feed7

import app.service.AppHandlerRegistry
import com.alrelio.raltetro.base.data.model.FeedItem

/**
 * Turns the registered application handlers into a "dms" application section's items: the DMS
 * applications known so far (LocalFeedRepository.feedItemsByKey) that a handler accepts, limited
 * to the section's ids and mapped as FeedItemMapper maps them.
 */
class AppListFilter(val ids: List<*>?, val repository: LocalFeedRepository) :
    io.reactivex.rxjava3.functions.Function<List<AppHandlerRegistry.FeedItemHandler>, List<FeedItem>> {

    override fun apply(handlers: List<AppHandlerRegistry.FeedItemHandler>): List<FeedItem> {
        val apps = LocalFeedRepository.feedItemsByKey.values.filter { app -> handlers.any { it.accepts(app) } }
        return FeedItemMapper(ids?.filterIsInstance<String>(), repository).apply(apps)
    }
}
