/*
 * Loads a list of avenues over the network and passes it to a presenter. buildObservable picks the
 * request: either a hub-key request through AvenuesService, or an endpoint request that carries
 * the current feed item. Any failure while setting up the request becomes an error Observable. The
 * response stream is wrapped in retryWhen with a DefaultRetryMapper, then mapped by
 * AvenuesResponseMapper, which rejects failed or bodiless responses and prepares each avenue.
 * Results and errors reach the callback through onNext and onError, where exceptions from the
 * callback are logged rather than rethrown.
 */
package app.avenue

import avenues.AvenueListPresenter
import com.alrelio.raltetro.base.data.model.Avenue
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.home.network.AvenuesResponse
import app.config.AvenuesService
import io.reactivex.rxjava3.functions.Function
import interactors.Interactor
import app.events.Logger2 as Logger
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableRetryWhen
import app.net.converter.PlatformApiHelper
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import app.retry.RetryMapper

class AvenuesLoader(
    val hubKey: String?, val endpoint: PlatformApiEndpoint?,
    val feedItem: FeedItem?, val callback: AvenueListPresenter?
) : Interactor<List<Avenue>>(2) {

    override fun onError(e: Throwable) {
        try {
            // A null callback throws here, and it is caught and logged like any other presenter
            // failure.
            callback!!.showAvenueError(e)
        } catch (exception: Exception) {
            Logger.log(exception)
        }
    }

    override fun onComplete() {}

    override fun buildObservable(): Observable<List<Avenue>> {
        val params = LinkedHashMap<String, Any?>()
        // Any failure while building the request becomes an error Observable instead of a thrown
        // exception.
        val response: Observable<Response<AvenuesResponse>> = run {
            val requestHelper: PlatformApiHelper.RequestHelper = try {
                // hubKey takes precedence, so the endpoint path is used only when hubKey is null.
                if (hubKey != null) {
                    params["key"] = hubKey
                    AvenuesService.createRequest("avenues", params)
                } else if (endpoint != null) {
                    params["currentFeedItem"] = feedItem
                    PlatformApiHelper.PlatformApiUtils.buildRequest(endpoint, params, false)
                } else {
                    return@run Observable.error(Exception("hubKey and endpoint are both null"))
                }
            } catch (e: Exception) {
                return@run Observable.error(e)
            }
            val url = requestHelper.url ?: return@run Observable.error(Exception("url is null"))
            AvenuesService.api.fetchAvenues(url, requestHelper.headers)
        }
        val retryMapper = RetryMapper.DefaultRetryMapper()
        // The map sits outside the retry, so errors thrown by AvenuesResponseMapper are not
        // retried.
        return ObservableMap(ObservableRetryWhen(response, retryMapper), AvenuesResponseMapper)
    }

    object AvenuesResponseMapper : Function<Response<AvenuesResponse>, List<Avenue>> {
        override fun apply(response: Response<AvenuesResponse>): List<Avenue> {
            val avenuesResponse = response.body()
            val rawResponse = response.raw()
            // A non-success status or a missing body both fail; for example, a 404 produces "code:
            // 404" along with its message and URL.
            if (!rawResponse.isSuccessful || avenuesResponse == null) {
                throw Exception(
                    String.format(
                        "Platform error. code: %s, message: %s, url: %s",
                        rawResponse.code, rawResponse.message, rawResponse.request.url
                    )
                )
            }
            // A null result becomes an empty list, so onNext still fires.
            val avenues: List<Avenue> = avenuesResponse.result ?: emptyList()
            for (avenue in avenues) {
                avenue.prepare()
            }
            return avenues
        }
    }

    override fun onNext(value: List<Avenue>) {
        try {
            callback!!.showAvenues(value)
        } catch (e: Exception) {
            Logger.log(e)
        }
    }
}
