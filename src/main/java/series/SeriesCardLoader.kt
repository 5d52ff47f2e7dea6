/*
 * Loads one series card over the network as an RxJava Observable and reports it to a
 * SeriesCallback. The request is built either from a platform endpoint or, when none is set, from
 * a named request that uses seriesKey; both paths end in finish, which adds retries and maps the
 * HTTP response into a prepared SeriesCard. The caller sets assetId and the other fields before
 * the observable is built, and onNext and onError branch on assetId to pick the callback.
 */
package series

import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.SeriesCard
import com.alrelio.raltetro.seriescard.network.SeriesCardResponse
import interactors.Interactor as BaseLoader
import app.retry.RetryMapper
import io.reactivex.rxjava3.core.Observable
import app.net.converter.PlatformApiHelper.PlatformApiUtils as PlatformApiClient
import io.reactivex.rxjava3.functions.Function
import seriescard.SeriesCardClient
import retrofit2.Response
import timber.log.Timber

class SeriesCardLoader(
    schedulerId: Int,
    private val mListener: SeriesCallback
) : BaseLoader<SeriesCard>(schedulerId) {

    /**
     * Required: buildObservable throws when it is null.
     */
    var assetId: String? = null
    var seriesKey: String? = null
    var endpoint: PlatformApiEndpoint? = null
    var currentFeedItem: FeedItem? = null

    override fun onStart() {}

    override fun onComplete() {}

    override fun buildObservable(): Observable<SeriesCard> {
        val assetId = assetId
        return if (assetId != null) {
            val key = seriesKey
            val endpoint = endpoint
            // Both request paths receive the asset id and current feed item; only the keyed path
            // adds "key".
            val parameters = mutableMapOf<String, Any?>("assetId" to assetId, "currentFeedItem" to currentFeedItem)

            // Building either request can throw; the exception becomes an error Observable so it
            // reaches onError instead of escaping here.
            val builtUrl = try {
                if (endpoint == null) {
                    if (key == null) {
                        // No endpoint and no key leaves nothing to build, reported as an error
                        // through the same retry and map chain.
                        return finish(Observable.error(Exception("Card key is null")))
                    }
                    parameters["key"] = key
                    SeriesCardClient.createRequest("series_card_with_key", parameters)
                } else {
                    PlatformApiClient.buildRequest(endpoint, parameters, false)
                }
            } catch (e: Exception) {
                return finish(Observable.error(e))
            }
            val uri = builtUrl.url
            // A built request without a URL becomes an error instead of a network call.
            val result = if (uri == null) {
                Observable.error(Exception("Built URL is null"))
            } else {
                SeriesCardClient.service.getSeriesCard(uri, builtUrl.headers)
            }
            finish(result)
        } else {
            // Without an asset id there is no request to build.
            throw NullPointerException()
        }
    }

    private fun finish(result: Observable<Response<SeriesCardResponse>>): Observable<SeriesCard> {
        // Retries follow DefaultRetryMapper before each response is mapped to a card.
        return result.retryWhen(RetryMapper.DefaultRetryMapper()).map(SeriesCardMapper)
    }

    override fun onNext(value: SeriesCard) {
        // A non-null asset id goes to the received callback; null goes to the update callback.
        if (assetId != null) {
            mListener.onSeriesReceived(value)
        } else {
            mListener.onSeriesUpdated(value)
        }
    }

    override fun onError(e: Throwable) {
        if (assetId != null) {
            Timber.e(e, "Failed to retrieve series card of $assetId")
            mListener.onSeriesFailed(assetId!!, e)
        } else {
            Timber.e(e, "Failed to retrieve series card by season of null")
            throw NullPointerException()
        }
    }

    object SeriesCardMapper : Function<Response<SeriesCardResponse>, SeriesCard> {
        /**
         * An unsuccessful status, a missing body or a missing result each turn into the exception
         * built from the response, so only a complete card reaches onNext.
         */
        override fun apply(response: Response<SeriesCardResponse>): SeriesCard {
            if (!response.isSuccessful) {
                throw PlatformApiClient.toException(response)
            }
            val body = response.body() ?: throw PlatformApiClient.toException(response)
            val seriesCard = body.result ?: throw PlatformApiClient.toException(response)
            // prepare runs before the card is returned, so listeners get it already prepared.
            seriesCard.prepare()
            return seriesCard
        }

    }

}
