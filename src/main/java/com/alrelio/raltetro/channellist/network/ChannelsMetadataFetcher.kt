/*
 * Fetches the channel metadata list once per fetch() call. It uses a Retrofit instance and API
 * proxy built a single time in the singleton's init block. fetch() first builds the request
 * through PlatformApiHelper.createRequest, then awaits the HTTP call and turns it into a Result.
 * For an HTTP failure it tries to parse the error body as NtgError and attaches it to the error.
 * Finally it unwraps the result field into a LoadResult. Every failure is returned as
 * LoadResult.Error except coroutine cancellation, which is rethrown.
 */
package com.alrelio.raltetro.channellist.network

import com.alrelio.raltetro.base.data.model.ChannelMetadata
import com.alrelio.raltetro.base.network.NtgError
import app.feed10.HttpClientProvider
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import app.net.converter.PlatformApiHelper
import app.network.ErrorBody2
import app.network.HttpError
import app.network.LoadResult
import app.network.Result
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.awaitResponse

public object ChannelsMetadataFetcher : PlatformApiHelper() {

    private val retrofit : Retrofit
    private val api: ChannelsMetadataApi

    /**
     * Runs once, when the object is first accessed, so all calls share one client and converter
     * setup.
     */
    init {
        val client = HttpClientProvider.buildClient(true, true)
        clientBuilder.client(client.build())
            .baseUrl("https://www.google.com/")
        retrofit = clientBuilder.build()
        api = retrofit.create(ChannelsMetadataApi::class.java)
    }

    public suspend fun fetch(): LoadResult<List<ChannelMetadata>> {
        // A failure while building the request is returned as an error rather than thrown to the
        // caller.
        val request: PlatformApiHelper.RequestHelper = try {
            createRequest("channels_metadata", null, null)
        }
        catch(throwable: Exception) {
            return  LoadResult.Error(throwable)
        }

        val url = request.url ?: return LoadResult.Error(Exception("Url is null"))
        val call = api.fetchChannelsMetadata(request.headers, url)

        val result: Result<ChannelsMetadataServiceResponse> = try {
            val response = call.awaitResponse()
            val raw = response.raw()
            val code = raw.code
            val headers = raw.headers
            if (raw.isSuccessful) {
                val body = response.body()
                // Header names with several values keep only their first value.
                val headerMap = headers.toMultimap()
                    .mapValues { (_, value: List<String>) -> value.first() }
                // A Void response carries no body, so an empty body is accepted there
                if (ChannelsMetadataServiceResponse::class == Void::class) {
                    Result.Success(body, code, headerMap)
                } else if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, code, headerMap)
                }
            } else {
                Result.Error(
                    HttpError(
                        raw.request.url.toString(),
                        raw.code,
                        raw.message,
                        response.errorBody(),
                        headers.toMultimap()
                            .mapValues { (_, value: List<String>) -> value.first() }
                    )
                )
            }
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }

        if(result is Result.Error) {
            val error = result.exception
            // Only HTTP status failures carry an error body. Network and parsing exceptions pass
            // through unchanged.
            if(error is HttpError) {
                var errorBody:ErrorBody2? = null
                if (error.errorBody != null){
                    // Passing null as skipPast asks Retrofit for the first registered converter
                    // factory that can decode NtgError.
                    val responseBodyConverter: Converter<ResponseBody, NtgError> =
                        retrofit.nextResponseBodyConverter(
                            null,
                            NtgError::class.java,
                            arrayOf()
                        )
                    try {
                        errorBody = responseBodyConverter.convert(error.errorBody as ResponseBody)
                    }catch (e:Throwable){
                        // An unparseable error body leaves the parsed body empty
                    }
                }

                // If the body is absent or cannot be parsed, relatedError is set to null.
                error.relatedError = errorBody
            }
        }


        if(result is Result.Success) {
            val data = result.data
            if(data == null) {
                return LoadResult.Error(Exception("Response is null"))
            }
            // Both checks are needed: a 200 response with {} or {"result": null} gets past the
            // body check but has no list.
            if(data.result == null) {
                return LoadResult.Error(Exception("Expected result field in response is null"))
            }
            // The !! is needed because result is a mutable property, so the null check above
            // cannot smart-cast it.
            return LoadResult.Success(data.result!!)
        } else {
            return LoadResult.Error((result as Result.Error).exception)
        }
    }
}
