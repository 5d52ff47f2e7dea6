/*
 * Sends a batch of string lists to the multi-list-alias endpoint and reduces the outcome to a
 * LoadResult, turning every failure except coroutine cancellation into LoadResult.Error.
 * fetchMultiListAlias checks its input, takes the URL and headers from createRequest, awaits the
 * Retrofit call and maps the HTTP response to an intermediate Result. It then parses an HTTP error
 * body into an NtgError and unwraps the response's result field. One Retrofit instance, built once
 * in init, backs both the service and that error-body converter.
 */
package listalias

import app.net.converter.PlatformApiHelper
import com.alrelio.raltetro.base.network.NtgError
import com.alrelio.raltetro.listalias.network.MultiListAliasRequest
import com.alrelio.raltetro.listalias.network.MultiListAliasResponse
import app.feed10.HttpClientProvider
import java.util.concurrent.CancellationException
import app.network.ErrorBody2
import app.network.HttpError
import app.network.LoadResult
import app.network.Result
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.awaitResponse

object ListAliasClient : PlatformApiHelper() {

    internal val service: ListAliasService

    /**
     * Kept alongside the service because the error path needs its converters to parse error
     * bodies.
     */
    private val retrofit: Retrofit

    init {
        val httpClient = HttpClientProvider.buildClient(true, true).build()

        // Each call supplies its own URL through @Url, which Retrofit resolves against this base
        // URL.
        retrofit = clientBuilder
            .client(httpClient)
            .baseUrl("https://www.google.com/")
            .build()

        service = retrofit.create(ListAliasService::class.java)
    }

    suspend fun fetchMultiListAlias(strings: List<List<String>>?): LoadResult<*> {
        // Null and empty input are rejected before createRequest runs, so no request is built or
        // sent for them.
        return if (strings == null) {
            LoadResult.Error(Exception("strings is null"))
        } else if (strings.isEmpty()) {
            LoadResult.Error(Exception("strings is empty"))
        } else {
            // If createRequest throws, the call ends with that exception as a LoadResult.Error.
            val request = try {
                createRequest("multi_list_alias")
            } catch (e: Exception) {
                return LoadResult.Error(e)
            }

            val uid = request.url ?: return LoadResult.Error(Exception("Url is null"))
            val headers = request.headers
            val call = service.getMultiListAlias(
                headers,
                uid,
                MultiListAliasRequest(strings)
            )
            val response = try {
                val httpResponse = call.awaitResponse()
                val raw = httpResponse.raw()
                val code = raw.code
                val responseHeaders = raw.headers
                if (raw.isSuccessful) {
                    val body = httpResponse.body()
                    // Multi-valued headers keep only their first value, so two Set-Cookie lines
                    // map to just the first one.
                    val headersMap = responseHeaders.toMultimap().mapValues { it.value.firstOrNull() }
                    // A Void body type accepts a missing body
                    if (MultiListAliasResponse::class == Void::class) {
                        Result.Success(body, code, headersMap)
                    } else if (body == null) {
                        Result.Error(Exception("body is empty"))
                    } else {
                        Result.Success(body, code, headersMap)
                    }
                } else {
                    Result.Error(
                        HttpError(
                            raw.request.url.toString(),
                            raw.code,
                            raw.message,
                            httpResponse.errorBody(),
                            responseHeaders.toMultimap().mapValues { it.value.firstOrNull() }
                        )
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops; the Throwable branch below
                // would otherwise turn it into a Result.Error.
                throw e
            } catch (e: Throwable) {
                Result.Error(e)
            }

            // Parse the body of an HTTP error as an NtgError, leaving it null when that fails
            if (response is Result.Error) {
                val exception = response.exception
                if (exception is HttpError) {
                    var parsedError: Any? = null
                    if (exception.errorBody != null) {
                        // A null skip factory makes Retrofit search all of its converter factories
                        // for one that reads NtgError.
                        val converter = retrofit.nextResponseBodyConverter<NtgError>(
                            null,
                            NtgError::class.java,
                            emptyArray<Annotation>()
                        )
                        // A body that fails to convert leaves parsedError null instead of
                        // replacing the HTTP error.
                        try {
                            parsedError = converter.convert(exception.errorBody as ResponseBody)
                        } catch (e: Throwable) {
                        }
                    }
                    // relatedError is set even when there is no error body, and in that case it is
                    // null.
                    exception.relatedError = parsedError as ErrorBody2?
                }
            }

            return when (response) {
                is Result.Success -> {
                    // Both the body and its result field must be non-null; if either is missing,
                    // the call yields a LoadResult.Error with its own message.
                    val body =
                        response.data ?: return LoadResult.Error(Exception("Response is null"))
                    val data =
                        body.result ?: return LoadResult.Error(Exception("Expected result field in response is null"))
                    LoadResult.Success(data)
                }

                is Result.Error -> LoadResult.Error(response.exception)
            }
        }
    }
}
