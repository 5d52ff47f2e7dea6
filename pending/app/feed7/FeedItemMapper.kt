package app.feed7

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.base.data.model.f_2
import com.alrelio.raltetro.base.data.model.m_2
import app.service.s_2

class FeedItemMapper(val allowedIds: List<String>?, val repository: LocalFeedRepository) :
    io.reactivex.rxjava3.functions.Function<List<*>, List<FeedItem>> {
    /**
     * With null allowedIds every entry passes; otherwise only listed ids do.
     */
    override fun apply_2(dmsApps: List<*>): List<FeedItem> = dmsApps

        .filter { allowedIds?.contains((it as f_2).a) != false }

        .map {
            (it as f_2).let { app ->
                LocalFeedRepository.feedItemsByKey[app.j.value] = app
                // Position in allowedIds, always found after the filter above; 0 for every item
                // when the list is null.
                val order = allowedIds?.indexOf(app.a) ?: 0
                val parentalSettings = s_2.g.a(repository.context).a().f
                FeedItem(
                    id = app.j.value,
                    ageRating = if (app.i) {
                        ParentalGuidance(parentalSettings?.c, true)
                    } else {
                        null
                    },
                    locationForEveryone = arrayListOf(
                        FeedItemLocationAll(
                            app.k.value,
                            m_2().apply { addAll(arrayOf(order, app.c ?: "", app.a)) }
                        )
                    )
                )
            }
        }
}
