/*
 * Loads one platform's config actions as a LoadResult, so callers get a result value instead of
 * catching exceptions. It looks up a platform key in the DMS settings, builds the request with the
 * inherited createRequest, and awaits ConfigApi.fetchConfig. The response is turned into an
 * internal Result first, then into a LoadResult. Any failed step returns LoadResult.Error with its
 * own message. For a failed HTTP call, the error body is parsed into NtgError and attached to the
 * HttpError. loadConfig returns the actions but never writes the three config fields.
 */
package app.config

import app.dms.session.DmsSettingsManager
import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper
import app.network.ErrorBody2
import app.network.HttpError
import app.network.LoadResult
import app.network.Result
import com.alrelio.raltetro.base.network.NtgError
import com.alrelio.raltetro.base.network.ServiceResponse
import com.alrelio.raltetro.home.network.ConfigActions
import com.alrelio.raltetro.home.network.ConfigResponse
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.awaitResponse
import java.util.concurrent.CancellationException

object ConfigRepository : PlatformApiHelper() {

    /** The platform configs that the start-up loads, read by the item click rules. */
    var defaultConfig: ConfigActions? = null
    var playerConfig: ConfigActions? = null
    var continuousWatchingConfig: ConfigActions? = null

    /**
     * Kept as a field, not only used to create the api, because the error-body converter is taken
     * from the same instance.
     */
    private val retrofit: Retrofit = clientBuilder
        .client(HttpClientProvider.buildClient(true, true).build())
        .baseUrl("https://www.google.com/")
        .build()

    private val api = retrofit.create(ConfigApi::class.java)

    suspend fun loadConfig(key: String): LoadResult<ConfigActions> {

        // A null or empty value stops here with "invalid key" before any request is built.
        val platformKey = DmsSettingsManager.getInstance().getRawValue("platform", key)
        if (platformKey.isNullOrEmpty()) return LoadResult.Error(Exception("invalid key"))

        // createRequest may throw; its exception is returned as the error rather than propagated.
        val builder = try {
            createRequest("default_config", mapOf("defaultKey" to platformKey))
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }

        val requestUrl = builder.url ?: return LoadResult.Error(Exception("url is null"))

        val callResult = try {
            // awaitResponse suspends until the call finishes. Non-2xx statuses come back as a
            // Response rather than an exception.
            val response = api.fetchConfig(builder.headers, requestUrl).awaitResponse()
            val rawResponse = response.raw()
            val code = rawResponse.code
            val headers = rawResponse.headers
            if (rawResponse.isSuccessful) {
                val body = response.body()
                // Each header keeps only its first value: two Set-Cookie headers leave only the
                // first in the map.
                val headerMap = headers.toMultimap().mapValues { it.value.first() }
                // Only a Void response type may succeed without a body
                if (ServiceResponse::class == Void::class) {
                    Result.Success(body, code, headerMap)
                } else if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, code, headerMap)
                }
            } else {
                // The error body is kept unparsed here; it is converted below, after the call has
                // finished.
                val httpError = HttpError(
                    rawResponse.request.url.toString(),
                    rawResponse.code,
                    rawResponse.message,
                    response.errorBody(),
                    headers.toMultimap().mapValues { it.value.first() }
                )
                Result.Error(httpError)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still cancels it instead of
            // becoming an error result.
            throw e
        } catch (t: Throwable) {
            // Network failures and body conversion errors both end up here as an ordinary error.
            Result.Error(t)
        }

        // Parse the error body of a failed HTTP call, if there is one
        if (callResult is Result.Error) {
            val exception = callResult.exception
            if (exception is HttpError) {
                var converted: Any? = null
                if (exception.errorBody != null) {
                    // Passing null as the factory to skip past makes Retrofit use the first
                    // registered converter factory that can produce NtgError.
                    val converter = retrofit.nextResponseBodyConverter<NtgError>(null, NtgError::class.java, emptyArray())
                    // If the error body cannot be parsed, relatedError is left null.
                    try {
                        converted = converter.convert(exception.errorBody as ResponseBody)
                    } catch (t: Throwable) {
                    }
                }
                exception.relatedError = converted as ErrorBody2?
            }
            // Non-HTTP errors, such as I/O failures or an empty body, are returned unchanged.
            return LoadResult.Error(exception)
        }

        // Each missing level gets its own message. For example, a body with a result but null
        // actions yields "response result.actions is null".
        val response = callResult.getOrNull() ?: return LoadResult.Error(Exception("response is null"))
        val result = response.result ?: return LoadResult.Error(Exception("response result is null"))
        val actions = result.actions ?: return LoadResult.Error(Exception("response result.actions is null"))
        return LoadResult.Success(actions)
    }
}
