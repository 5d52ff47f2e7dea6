package app.feed7

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.f0_2
import com.alrelio.raltetro.base.network.FeedServiceResponse
import retrofit2.Response as z_2

class SectionFeedSource(feedSource: f0_2?) : FeedSource(feedSource) {
    override fun loadFeed(sectionFeed: PlatformApiEndpoint): io.reactivex.rxjava3.core.Observable<List<FeedItem>> {
        val feed = run {
            // A throwing request build becomes an error source instead of escaping loadFeed.
            val request = try {
                pk.e_2.a_2.d(sectionFeed, feedSource?.let { `is`.f0_2.M(it) }, false)
            } catch (e: Exception) {
                return@run io.reactivex.rxjava3.core.Observable.error<Any>(e)
            }
            val url = request.a
            // A request without a url also becomes an error source.
            if (url == null) {
                io.reactivex.rxjava3.core.Observable.error<Any>(Exception("Url is null"))
            } else {
                rm.b_2.e.a(request.d, url)
            }
        }
        val checked = vr.b_2(feed, SectionResponseChecker)
        val retried = io.reactivex.rxjava3.internal.operators.observable.ObservableRetryWhen(checked, mk.f_2.a_2(0)).h(bs.a_2.a)
        return io.reactivex.rxjava3.internal.operators.observable.ObservableMap(retried, FeedResponseUnwrapper)
    }

    object SectionResponseChecker : pr.b_2<z_2<*>> {
        override fun accept(it: z_2<*>) {
            // Only requires a non-null response; nothing else is done with it.
        }

    }

    object FeedResponseUnwrapper : io.reactivex.rxjava3.functions.Function<z_2<*>, List<FeedItem>> {
        override fun apply_2(response: z_2<*>): List<FeedItem> {
            // Failure, a null body and a null item list all return an empty list and are only
            // logged, so callers cannot tell them from an empty feed.
            if (response.a.h()) {
                val body = response.b as FeedServiceResponse?
                if (body == null) {
                    timber.log.Timber.Forest.d("getFeedDataObservable() called with: response = [$response]")
                    return emptyList()
                }
                val items = body.a()
                if (items == null) {
                    timber.log.Timber.Forest.d("getFeedDataObservable() response if malformed, feed is null: response = [$response]")
                    return emptyList()
                }
                // z() runs on each item before the list is returned.
                items.forEach { it.z() }
                return items
            }
            timber.log.Timber.Forest.d("getFeedDataObservable() response is not successful: [${pk.e_2.a_2.c(response)}]")
            return emptyList()
        }
    }
}
