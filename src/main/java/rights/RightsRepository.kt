/*
 * Fetches default rights, user rights and commercial offers through one Retrofit instance that is
 * built once, when the object is first used. Each public fetch resolves a named endpoint, turns it
 * into a request URL, awaits the call through safeApiCall, and unwraps the body's result field
 * into a new Result. An endpoint that cannot be resolved yields null, and a URL that cannot be
 * built yields Result.Error. HTTP failures keep their HttpError, with any parsed NtgError
 * attached. The retrofit field is used both to create the API proxy and to convert error bodies,
 * so the init block must set it before either runs.
 */
package rights

import app.diamond.AuthInterceptor
import app.diamond.AuthUtils
import app.feed10.HttpClientProvider
import app.net.converter.PlatformApiHelper
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.network.NtgError
import com.alrelio.raltetro.rights.DefaultRights
import com.alrelio.raltetro.rights.UserRights
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.awaitResponse

object RightsRepository : PlatformApiHelper() {

    private val retrofit: Retrofit
    private val rightsApi: RightsApi

    /**
     * Retrofit requires a base URL; every call below passes the URL taken from a resolved
     * endpoint.
     */
    init {
        retrofit = clientBuilder
            .client(HttpClientProvider.buildClient(true, true).apply {
                // Reading the cache makes sure AuthUtils is initialized before the client is built
                AuthUtils.cache
                // The interceptor is added to the builder from buildClient before build(), so
                // every request from rightsApi passes through it.
                addInterceptor(AuthInterceptor(true))
            }.build())
            .baseUrl("https://www.google.com/")
            .build()

        rightsApi = retrofit.create(RightsApi::class.java)
    }

    /**
     * Throws when the built request has no URL, so callers can safely use url!! once this returns.
     */
    private fun resolveEndpointUrl(endpoint: PlatformApiEndpoint): RequestHelper =
        PlatformApiUtils.buildRequest(endpoint, null, true).apply {
            url ?: throw Exception("Url is null")
        }

    /**
     * Awaits the call and wraps the outcome in a [Result]. Failed HTTP responses become an
     * [HttpError] whose error body is parsed as [NtgError] when present.
     */
    private suspend inline fun <reified T : Any> safeApiCall(call: Call<T>): Result<T?> {
        val result: Result<T?> = try {
            val response = call.awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Only the first value of each header is kept; for example, two Set-Cookie headers
                // collapse to the first one.
                val headers = response.headers().toMultimap().mapValues { it.value.first() }
                when {
                    // A Void response is expected to have a null body, so it counts as success;
                    // for any other type, a null body becomes an error.
                    T::class == Void::class -> Result.Success(body, response.code(), headers)
                    body == null -> Result.Error(Exception("body is empty"))
                    else -> Result.Success(body, response.code(), headers)
                }
            } else {
                Result.Error(
                    HttpError(
                        response.raw().request.url.toString(),
                        response.code(),
                        response.message(),
                        response.errorBody(),
                        response.headers().toMultimap().mapValues { it.value.first() }
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // turned into Result.Error.
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }

        if (result is Result.Error) {
            val error = result.exceptionOrNull()
            if (error is HttpError) {
                // A body that cannot be parsed leaves relatedError null instead of failing the
                // call; the HttpError itself is still returned.
                error.relatedError = if (error.errorBody != null) {
                    // With null as the factory to skip past, Retrofit searches its converter
                    // factories from the start for the first one that can produce NtgError.
                    val converter = retrofit.nextResponseBodyConverter<NtgError>(
                        null,
                        NtgError::class.java,
                        arrayOf()
                    )
                    try {
                        converter.convert(error.errorBody as ResponseBody)
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
            }
        }
        return result
    }

    /**
     * Returns null when the endpoint lookup throws or finds nothing, and Result.Error when no URL
     * can be built. Otherwise it returns the inner result field of the response body.
     */
    suspend fun fetchDefaultRights(): Result<DefaultRights?>? {
        val endpoint = try {
            PlatformApiUtils.resolveEndpoint("rights_default", null)
        } catch (e: Exception) {
            null
        }
        if (endpoint == null) return null

        val request = try {
            resolveEndpointUrl(endpoint)
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val result = safeApiCall(rightsApi.getDefaultRights(request.url!!))
        // The rebuilt Success carries only the inner value, dropping the status code and headers.
        // Every non-success keeps just its exception.
        return if (result is Result.Success<*>) {
            Result.Success(result.getOrNull()?.result)
        } else {
            Result.Error(result.exceptionOrNull())
        }
    }

    /**
     * Follows the same null, error and success rules as fetchDefaultRights, using the rights_user
     * endpoint.
     */
    suspend fun fetchUserRights(): Result<UserRights?>? {
        val endpoint = try {
            PlatformApiUtils.resolveEndpoint("rights_user", null)
        } catch (e: Exception) {
            null
        }
        if (endpoint == null) return null

        val request = try {
            resolveEndpointUrl(endpoint)
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val result = safeApiCall(rightsApi.getUserRights(request.url!!))
        return if (result is Result.Success<*>) {
            Result.Success(result.getOrNull()?.result)
        } else {
            Result.Error(result.exceptionOrNull())
        }
    }

    /**
     * Uses the same flow with the rights_commercial_offers endpoint. On success it returns the
     * body's result map, which may be null.
     */
    suspend fun fetchCommercialOffers(): Result<Map<String, List<String>>?>? {
        val endpoint = try {
            PlatformApiUtils.resolveEndpoint("rights_commercial_offers", null)
        } catch (e: Exception) {
            null
        }
        if (endpoint == null) return null

        val request = try {
            resolveEndpointUrl(endpoint)
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val result = safeApiCall(rightsApi.getCommercialOffers(request.url!!))
        return if (result is Result.Success<*>) {
            Result.Success(result.getOrNull()?.result)
        } else {
            Result.Error(result.exceptionOrNull())
        }
    }
}
