/*
 * Resolves deep links to a DeepLinkResponse through two HTTP calls made with one shared Retrofit
 * API. getDeepLinkAsset turns a value and type into an endpoint request built by the inherited
 * createRequest, then fetches it. getDeepLinkData first fetches the deep link's own URI with a
 * JSON flag, parses the returned query string into a type and value, and then hands them to
 * getDeepLinkAsset. Both calls run on the IO dispatcher and first wrap outcomes in Result, which
 * is then mapped to LoadResult. Failures are returned as LoadResult.Error, while coroutine
 * cancellation is rethrown.
 */
package app.deeplink

import android.net.Uri
import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper
import app.network.HttpError
import app.network.LoadResult
import app.network.Result
import com.alrelio.raltetro.deeplink.network.DeepLinkDataResponse
import com.alrelio.raltetro.deeplink.network.DeepLinkResponse
import deeplink.DeepLink.Type as DeepLinkType
import deeplink.UriDeepLink
import deeplink.ValueDeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse
import retrofit2.create
import java.util.concurrent.CancellationException

object DeepLinkServiceProvider : PlatformApiHelper() {
    /**
     * Built once in init, when the object is first used, and shared by every call.
     */
    private val api: DeepLinkApi
    init {
        val httpClient =
            HttpClientProvider.buildClient(
                true,
                true,
            )

        val initializedHttpClient = httpClient.build()

        // The base URL only satisfies the Retrofit builder, because every method passes an
        // absolute @Url that replaces it.
        api = clientBuilder
            .callFactory(initializedHttpClient)
            .baseUrl("https://www.google.com/")
            .build()
            .create<DeepLinkApi>()
    }

    suspend fun getDeepLinkAsset(deepLink: ValueDeepLink): LoadResult<DeepLinkResponse> {
        // Both keys carry the same deep link value.
        val params = mutableMapOf(
            "cncparameter" to deepLink.value,
            "deeplinkParameter" to deepLink.value,
        )
        // This when has no else branch, so every DeepLinkType must be mapped here to an endpoint
        // id before the code compiles.
        val path = when (deepLink.type) {
            DeepLinkType.PROGRAM -> "deeplink_program"
            DeepLinkType.SERIES -> "deeplink_series"
        }

        val initializedRequest =
            createRequest(endpointId = path, data = params)
        // A request without a URL ends here with an error and makes no network call.
        val url = initializedRequest.url ?: return LoadResult.Error(Exception("url is null"))

        val requestResult =
            withContext(Dispatchers.IO) {
                val call = api.fetchDeepLink(
                    headers = initializedRequest.headers.toMap(),
                    url = url
                )
                try {
                    val response = call.awaitResponse()
                    val code = response.code()
                    val headers = response.headers()
                    if (response.isSuccessful) {
                        val body = response.body()
                        // Repeated headers collapse to their first value, so two Set-Cookie
                        // headers keep only the first one.
                        val headerMap = headers.toMultimap().mapValues { it.value.first() }
                        // A Void response type is successful without a body
                        if (DeepLinkResponse::class == Void::class) {
                            Result.Success(body, code, headerMap)
                        } else if (body == null) {
                            Result.Error(Exception("body is empty"))
                        } else {
                            Result.Success(body, code, headerMap)
                        }
                    } else {
                        // A non-2xx status becomes an HttpError with the request URL, code,
                        // message, error body and headers, not an exception.
                        Result.Error(
                            HttpError(
                                response.raw().request.url.toString(),
                                response.code(),
                                response.message(),
                                response.errorBody(),
                                headers.toMultimap().mapValues { it.value.first() },
                            )
                        )
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops, instead of being caught
                    // below as an ordinary failure.
                    throw e
                } catch (e: Throwable) {
                    // Network, parsing and any other failures are returned as Result.Error rather
                    // than thrown.
                    Result.Error(e)
                }
            }

        // A success that yields no value is reported as an error that carries the HTTP status
        // code.
        if (requestResult is Result.Success) {
            return requestResult.getOrNull()?.let {
                LoadResult.Success(it)
            } ?: run {
                LoadResult.Error(
                    Exception("Empty response to getDeepLinkAsset, httpStatusCode = ${requestResult.code}")
                )
            }
        } else {
            return LoadResult.Error(requestResult.exceptionOrNull())
        }
    }

    suspend fun getDeepLinkData(deepLink: UriDeepLink): LoadResult<DeepLinkResponse> {
        return withContext(Dispatchers.IO) {
            // The json=1 flag is appended to any existing query, so a URI ending in ?a=b is
            // requested with ?a=b&json=1.
            val query = deepLink.uri.buildUpon()
                .appendQueryParameter("json", "1")
                .build()
                .toString()
            val call = api.fetchDeepLinkData(query)
            try {
                val response = call.awaitResponse()
                val code = response.code()
                val headers = response.headers()
                if (response.isSuccessful) {
                    val body = response.body()
                    val headerMap = headers.toMultimap().mapValues { it.value.first() }
                    // A Void response type is successful without a body
                    if (DeepLinkDataResponse::class == Void::class) {
                        Result.Success(body, code, headerMap)
                    } else if (body == null) {
                        Result.Error(Exception("body is empty"))
                    } else {
                        Result.Success(body, code, headerMap)
                    }
                } else {
                    Result.Error(
                        HttpError(
                            response.raw().request.url.toString(),
                            response.code(),
                            response.message(),
                            response.errorBody(),
                            headers.toMultimap().mapValues { it.value.first() },
                        )
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.Error(e)
            }
        }.let {
            if (it is Result.Success) {
                // The second request is only made when the first response has a non-null result.
                val result = it.getOrNull()?.result
                    ?: return LoadResult.Error(
                        Exception("Empty response to getDeepLinkAsset, httpStatusCode = ${it.code}")
                    )
                // The query string has the form "<type>=<value>"
                val (key, value) = result.queryString.split("=").map { part -> Uri.decode(part) }
                // Both parts are URI-decoded, so "series=a%2Fb" gives key "series" and value
                // "a/b", which maps to SERIES. Any other key returns an error.
                val type = when (key) {
                    "program" -> DeepLinkType.PROGRAM
                    "series" -> DeepLinkType.SERIES
                    else -> return LoadResult.Error(Exception("Unsupported key in ${result.queryString}"))
                }
                // This second request returns its LoadResult directly as the result of
                // getDeepLinkData.
                getDeepLinkAsset(ValueDeepLink(value, type))
            } else {
                // Errors from the first request are passed through without the second request
                // being made.
                LoadResult.Error(it.exceptionOrNull())
            }
        }
    }
}
