package app.feed7

import app.dms.session.DmsSettingsManager
import app.service.AppHandlerRegistry
import com.alrelio.raltetro.base.data.model.FeedItem
import dms.dmsApplications

/**
 * Turns the registered application handlers into a "dms" application section's items: the DMS
 * applications of the DMS app list (dmsApplications) that a handler accepts, limited to the
 * section's ids and mapped as FeedItemMapper maps them (which keeps each in
 * LocalFeedRepository.feedItemsByKey, where its tile and its launch find it).
 */
class AppListFilter(val ids: List<*>?, val repository: LocalFeedRepository) :
    io.reactivex.rxjava3.functions.Function<List<AppHandlerRegistry.FeedItemHandler>, List<FeedItem>> {

    override fun apply(handlers: List<AppHandlerRegistry.FeedItemHandler>): List<FeedItem> {
        val apps = dmsApplications(DmsSettingsManager.getOrCreate(repository.context)).filter { app -> handlers.any { it.accepts(app) } }
        return FeedItemMapper(ids?.filterIsInstance<String>(), repository).apply(apps)
    }
}
