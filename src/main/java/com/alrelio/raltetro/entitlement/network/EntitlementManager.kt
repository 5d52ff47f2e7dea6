/*
 * Sends entitlement "get" and "release" calls through one Retrofit client and turns each HTTP
 * outcome into a Result. requestEntitlement stores the body it sends in currentRequest.
 * releaseEntitlement later takes that same body, clears it and sends it again with the release
 * action, so a release only works after a get. Both methods build the URL with the inherited
 * createRequest, wait on the call without blocking, and on an HTTP error try to parse the error
 * body into an NtgError.
 */
package com.alrelio.raltetro.entitlement.network

import android.content.ContentValues

import app.diamond.AuthInterceptor

import app.feed10.HttpClientProvider

import app.net.converter.PlatformApiHelper

import app.network.ErrorBody2
import app.network.HttpError
import app.network.Result

import com.alrelio.raltetro.base.network.NtgError

import java.util.concurrent.CancellationException

import app.events.Logger2 as Logger

import okhttp3.ResponseBody

import retrofit2.awaitResponse

object EntitlementManager : PlatformApiHelper() {

    /**
     * Holds the body of the last get until releaseEntitlement takes it. It is only read or written
     * inside synchronized(this).
     */
    private var currentRequest : EntitlementRequest? = null

    /**
     * Kept as a field so the error-body parsing below uses the same converter factories as the
     * normal responses.
     */
    private val retrofit =
            clientBuilder
                    .client(HttpClientProvider.buildClient(false, false)
                            .addInterceptor(AuthInterceptor(false))
                            .build())
                    .baseUrl("https://www.google.com/")
                    .build()

    private val api = retrofit.create(EntitlementApi::class.java)


    suspend fun requestEntitlement(applicationId:String,customData:String,service:String,url:String) : Result<EntitlementResponse> {

        // If building the request throws, the method returns an Error instead of throwing.
        val request = try {
            createRequest(
                    "entitlement",
                    null,
                    ContentValues().apply {
                        put("action","get")
                    })
        } catch (ex: Exception) {
            return Result.Error(ex)
        }

        val requestUrl = request.url ?: return Result.Error(Exception("Url is null"))

        // A new get replaces any body that was never released. It only logs a warning and does not
        // send a release for the old one.
        val requestToSend = synchronized(this) {

            if(currentRequest!=null) {
                Logger.warn("Beware, previous entitlement has not been correctly released")
            }

            val newRequest = EntitlementRequest(applicationId, customData, service, url)
            currentRequest = newRequest
            newRequest
        }

        // The call is made outside the lock, so the lock is held only while currentRequest is
        // swapped.
        val call = api.fetchEntitlement(requestUrl, requestToSend)

        val result: Result<EntitlementResponse> = try {
            val response = call.awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Only the first value of each header name is kept, so a header such as Set-Cookie
                // that appears twice loses its later values.
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                if (EntitlementResponse::class == Void::class) {
                    Result.Success(body as EntitlementResponse, response.code(), headers)
                } else if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, response.code(), headers)
                }
            } else {
                // The URL comes from the request that produced the response, so it can differ from
                // requestUrl after redirects or interceptors.
                val requestedUrl = response.raw().request.url.toString()
                val code = response.code()
                val message = response.message()
                val errorBody = response.errorBody()
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                Result.Error(HttpError(requestedUrl, code, message, errorBody, headers))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }

        // Parse the HTTP error body into an NtgError when there is one
        if (result is Result.Error) {
            val error = result.exception
            if (error is HttpError) {
                var parsedError: Any? = null
                if (error.errorBody != null) {
                    // Parse failures are ignored, so relatedError stays null when the body is
                    // missing or cannot be read as an NtgError.
                    val converter = retrofit.nextResponseBodyConverter<NtgError>(null, NtgError::class.java, arrayOf())
                    try {
                        parsedError = converter.convert(error.errorBody as ResponseBody)
                    } catch (e: Throwable) {
                    }
                }
                error.relatedError = parsedError as ErrorBody2?
            }
        }
        return result

    }


    /**
     * Returns Error("Request is null") when no get is pending, for example when release is called
     * twice in a row.
     */
    suspend fun releaseEntitlement()  : Result<Unit> {
        val request = try {
            createRequest(
                    "entitlement",
                    null,
                    ContentValues().apply {
                        put("action","release")
                    })
        } catch (ex: Exception) {
            return Result.Error(ex)
        }

        val requestUrl = request.url ?: return Result.Error(Exception("Url is null"))
        var currentRequestToSend : EntitlementRequest?

        synchronized(this) {
           currentRequestToSend = currentRequest
           currentRequest = null
        }

        val requestToSend = currentRequestToSend ?: return Result.Error(Exception("Request is null"))

        // Uses the raw variant, whose result type is Unit here.
        val call = api.fetchEntitlementRaw(requestUrl, requestToSend)

        val result: Result<Unit> = try {
            val response = call.awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                if (Unit::class == Void::class) {
                    Result.Success(body as Unit, response.code(), headers)
                } else if (body == null) {
                    Result.Error(Exception("body is empty"))
                } else {
                    Result.Success(body, response.code(), headers)
                }
            } else {
                val requestedUrl = response.raw().request.url.toString()
                val code = response.code()
                val message = response.message()
                val errorBody = response.errorBody()
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                Result.Error(HttpError(requestedUrl, code, message, errorBody, headers))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.Error(e)
        }

        // Parse the HTTP error body into an NtgError when there is one
        if (result is Result.Error) {
            val error = result.exception
            if (error is HttpError) {
                var parsedError: Any? = null
                if (error.errorBody != null) {
                    val converter = retrofit.nextResponseBodyConverter<NtgError>(null, NtgError::class.java, arrayOf())
                    try {
                        parsedError = converter.convert(error.errorBody as ResponseBody)
                    } catch (e: Throwable) {
                    }
                }
                error.relatedError = parsedError as ErrorBody2?
            }
        }
        return result

    }


}
