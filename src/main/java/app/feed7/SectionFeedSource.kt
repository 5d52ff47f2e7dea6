/*
 * Loads a section feed from the platform API. The request is built from the endpoint and the feed
 * source, fetched through FeedClient, retried, and unwrapped into feed items on the main thread.
 * Errors from building the request come back as error observables rather than being thrown.
 */
package app.feed7

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.BundleMap
import app.feed4.FeedClient
import app.net.converter.PlatformApiHelper.PlatformApiUtils
import app.retry.RetryMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.alrelio.raltetro.base.network.FeedServiceResponse
import retrofit2.Response

class SectionFeedSource(feedSource: BundleMap?) : FeedRepository(feedSource) {
    override fun loadFeed(sectionFeed: PlatformApiEndpoint): io.reactivex.rxjava3.core.Observable<List<FeedItem>> {
        val feed = run {
            val request = try {
                // The builder gets a HashMap copy of feedSource, or null when there is no source.
                PlatformApiUtils.buildRequest(sectionFeed, feedSource?.let { HashMap<String, Any?>(it) }, false)
            } catch (e: Exception) {
                // Leaves only the run block. The error observable then goes through the same
                // checking, retrying and mapping steps.
                return@run io.reactivex.rxjava3.core.Observable.error<Response<*>>(e)
            }
            val url = request.url
            if (url == null) {
                io.reactivex.rxjava3.core.Observable.error<Response<*>>(Exception("Url is null"))
            } else {
                // Retries resubscribe this same call, so the request built above is reused and not
                // rebuilt.
                FeedClient.api.getFeed(request.headers, url).map { it as Response<*> }
            }
        }
        val checked = feed.doOnNext(SectionResponseChecker)
        val retried = checked.retryWhen(RetryMapper.DefaultRetryMapper()).observeOn(AndroidSchedulers.mainThread())
        return retried.map(FeedResponseUnwrapper)
    }

    object SectionResponseChecker : io.reactivex.rxjava3.functions.Consumer<Response<*>> {
        override fun accept(it: Response<*>) {
            // Only requires a non-null response; nothing else is done with it.
        }

    }

    /**
     * Unsuccessful responses, null bodies and null item lists each give an empty list after a
     * debug log, so callers see them the same way as an empty feed.
     */
    object FeedResponseUnwrapper : io.reactivex.rxjava3.functions.Function<Response<*>, List<FeedItem>> {
        override fun apply(response: Response<*>): List<FeedItem> {
            if (response.isSuccessful) {
                val body = response.body() as FeedServiceResponse?
                if (body == null) {
                    timber.log.Timber.Forest.d("getFeedDataObservable() called with: response = [$response]")
                    return emptyList()
                }
                val items = body.feedItems
                if (items == null) {
                    timber.log.Timber.Forest.d("getFeedDataObservable() response if malformed, feed is null: response = [$response]")
                    return emptyList()
                }
                // initSeriesData() runs on each item before the list is returned.
                items.forEach { it.initSeriesData() }
                return items
            }
            timber.log.Timber.Forest.d("getFeedDataObservable() response is not successful: [${PlatformApiUtils.describeResponse(response)}]")
            return emptyList()
        }
    }
}
