/*
 * Turns a list of DmsApplication objects into feed items, keeping only the ids in allowedIds when
 * that list is given. Each application is registered in LocalFeedRepository.feedItemsByKey under
 * its dmsapp URI. It gets one location whose score list is seeded with its position in allowedIds,
 * its label and its id.
 */
package app.feed7

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.base.data.model.DmsApplication
import com.alrelio.raltetro.base.data.model.ScoreList
import app.service.ParentalControlManager

class FeedItemMapper(val allowedIds: List<String>?, val repository: LocalFeedRepository) :
    io.reactivex.rxjava3.functions.Function<List<*>, List<FeedItem>> {
    /**
     * A null allowedIds keeps every application, and each one then gets order 0.
     */
    override fun apply(dmsApps: List<*>): List<FeedItem> = dmsApps

        .filter { allowedIds?.contains((it as DmsApplication).id) != false }

        .map {
            (it as DmsApplication).let { app ->
                // The item and its location are named by the application's dmsapp:// URI.
                val uri = DmsApplication.BASE_URI.buildUpon().appendPath(app.id).build().toString()
                // This shared map is written as a side effect of mapping, so a later application
                // with the same URI replaces the earlier one.
                LocalFeedRepository.feedItemsByKey[uri] = app
                // Example: with allowedIds ["b","a"], application "a" gets order 1. After the
                // filter, indexOf never returns -1.
                val order = allowedIds?.indexOf(app.id) ?: 0
                // Adult applications carry the current minimum age from parental settings, which
                // may be null. Other applications carry no guidance.
                val parentalSettings = ParentalControlManager.getInstance(repository.context).ageRestriction.restriction
                FeedItem(
                    id = uri,
                    parentalGuidance = if (app.adult) {
                        ParentalGuidance(parentalSettings?.minimumAge, true)
                    } else {
                        null
                    },
                    locations = arrayListOf(
                        FeedItemLocationAll(
                            uri,
                            ScoreList().apply { addAll(arrayOf(order, app.label ?: "", app.id)) }
                        )
                    )
                )
            }
        }
}
