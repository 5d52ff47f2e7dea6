/*
 * Fetches locations of an asset from a kind-specific feed endpoint through a suspending call.
 * fetchLocations bridges the Rx chain from requestLocations into a coroutine, with retries,
 * I/O-thread subscription, main-thread delivery and FeedItemsMapper. requestLocations checks its
 * inputs, answers recordings locally and picks the endpoint from the kind. It then builds a body
 * covering seven days. Failures before the network call come back as error Observables rather than
 * being thrown.
 */
package app.feed9

import app.feed10.HttpClientProvider
import app.feed10.ProgramDetailsFormatter.floorToMultiple
import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.network.FeedServiceResponse
import common.LocationFetcher
import raltetro.feed.FeedItemsProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import io.reactivex.rxjava3.core.Observable
import okhttp3.Response as p_2
import app.retry.RetryMapper
import java.util.concurrent.TimeUnit
import retrofit2.Response as z_2
import java.net.HttpURLConnection

object LocationRepository : PlatformApiHelper(), LocationFetcher {

  /**
   * Built once when the object is first used, on a client from HttpClientProvider; each request
   * URL comes from createRequest.
   */
  val service: LocationService = clientBuilder.run {
    client(HttpClientProvider.buildClient(true, true).build())
    baseUrl("https://www.google.com/")
    build().create(LocationService::class.java)
  }

  override suspend fun fetchLocations(assetId: String?, kind: String?, channels: List<String>?): List<FeedItem> = suspendCancellableCoroutine { cont ->
    val observer = requestLocations(assetId, kind, channels).retryWhen(RetryMapper.DefaultRetryMapper())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(FeedItemsMapper)
        .subscribe({ cont.resume(it) }, { cont.resumeWithException(it) })
    // Cancelling the coroutine disposes the subscription, so results or errors from the chain are
    // no longer delivered to it.
    cont.invokeOnCancellation { observer.dispose() }
  }

  fun requestLocations(assetId: String?, locationKind: String?, channels: List<String>?): Observable<out z_2<out FeedItemsProvider>> {
    // Null inputs become error Observables, which the retryWhen in fetchLocations receives like
    // any other error.
    if (assetId == null) return Observable.error(Exception("assetId is null"))
    if (locationKind == null) return Observable.error(Exception("locationKind is null"))
    if (locationKind == "record" || locationKind == "recording") {
      // Recordings are answered locally with an empty successful response
      val response = FeedServiceResponse()
      // Retrofit's success needs a successful raw okhttp Response, so a minimal one with code 200
      // and a placeholder request is built.
      val rawResponse = p_2.Builder()
        .code(HttpURLConnection.HTTP_OK)
        .message("OK")
        .protocol(okhttp3.Protocol.HTTP_1_1)
        .request(okhttp3.Request.Builder().url("http://localhost/").build())
        .build()
      return Observable.just(z_2.success(response, rawResponse))
    }
    // An unknown kind returns an error from inside the when, before any body is built; e.g. 'svod'
    // selects locations_vod.
    val feedApi: String = when (locationKind) {
       "app" -> "locations_deeplink"
       "est", "vod", "svod", "tvod" -> "locations_vod"
       "game" -> "locations_game"
       "catchup" -> "locations_catchup"
       "scheduledevent" -> "locations_epg"
      else -> return Observable.error(Exception("Unhandled locationKind '$locationKind' for assetId $assetId"))
    }
    // The current time and one day in milliseconds are passed to floorToMultiple to get startDate.
    val startOfDay = floorToMultiple(System.currentTimeMillis(), TimeUnit.HOURS.toMillis(24))
    // LinkedHashMap keeps the keys in insertion order: assetId, startDate, range, then
    // channelList.
    val body = LinkedHashMap<String, Any?>()
    body["assetId"] = assetId
    body["startDate"] = startOfDay
    // Seven days in milliseconds, 604800000.
    body["range"] = TimeUnit.DAYS.toMillis(7)
    // A null or empty channel list leaves channelList out of the body.
    if (channels?.isNotEmpty() == true) {
      body["channelList"] = channels
    }
    // An exception from createRequest becomes an error Observable instead of escaping to the
    // caller.
    val request = try {
      createRequest(feedApi, body)
    } catch (e: Exception) {
      return Observable.error(e)
    }
    return service.getLocations(request.headers, request.url)
  }
}
