/*
 * Loads one channel's EPG programs for a time window and reports them to the callback under the
 * channel id. Callers set channel, startDate and endDate before the observable is built. A missing
 * channel, client or channel id yields an empty list and no request is made.
 */
package epg.channel

import app.service.AppRouter
import app.feed4.FeedClient
import app.net.converter.PlatformApiHelper
import app.retry.RetryMapper
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import interactors.Interactor
import io.reactivex.rxjava3.core.Observable
import app.events.Logger2

class ChannelEpgInteractor(private val callback: FeedCallback) : Interactor<List<FeedItem>>(2) {
    var channel: Channel? = null
    var startDate: Long = 0
    var endDate: Long = 0

    override fun buildObservable(): Observable<List<FeedItem>> {
        val channel = channel ?: return Observable.just(emptyList())
        val feedClient = AppRouter.getHandler(channel)?.client ?: return Observable.just(emptyList())
        val channelId = channel.channelId ?: return Observable.just(emptyList())
        // range is the window length. For example, a start of 1000 and an end of 4600 give 3600,
        // in whatever unit the dates use.
        val parameters = linkedMapOf(
                "channelList" to listOf(channelId),
                "startDate" to startDate,
                "range" to endDate - startDate
        )
        // A failure while creating the request, or a null url, becomes an error observable instead
        // of an exception thrown out of buildObservable.
        val response = run {
            val request = try {
                feedClient.createRequest("epg", parameters)
            } catch (e: Exception) {
                return@run Observable.error(e)
            }
            val url = request.url ?: return@run Observable.error(Exception("Url is null"))
            FeedClient.api.getFeed(request.headers, url)
        }
        // The response goes through the default retry mapper, is checked and converted to feed
        // items, then split into one entry per location and sorted.
        return io.reactivex.rxjava3.internal.operators.observable.ObservableRetryWhen(response, RetryMapper.DefaultRetryMapper())
                .map(EpgResponseMapper(feedClient))
                .map(EpgItemFlattener.instance)
    }

    override fun onNext(result: List<FeedItem>) {
        // A null channel is reported with an empty id.
        callback.onFeedLoaded(channel?.channelId.orEmpty(), result)
    }

    override fun onError(error: Throwable) {
        Logger2.error(error, "ChannelEpgInteractor: ${channel?.channelId}")
        callback.onError(channel?.channelId.orEmpty(), error)
    }

    override fun onComplete() {
    }
}
