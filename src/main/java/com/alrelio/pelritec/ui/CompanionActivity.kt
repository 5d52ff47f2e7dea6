/*
 * Ends a companion's remote session when the base activity asks for it. It reads launch parameters
 * from the intent, builds a one-off Retrofit client for the service URL, and checks that the
 * server's active session for the profile still has the same session id. Only then does it send a
 * stop request. Both HTTP calls run on the IO dispatcher and are turned into Result values rather
 * than thrown, and the outcome is only logged.
 */
package com.alrelio.pelritec.ui

import android.os.Parcelable
import app.gaming.ui.BaseCompanionActivity
import com.alrelio.pelritec.data.PelritecActiveSession
import retrofit2.converter.moshi.MoshiConverterFactory
import app.feed10.HttpClientProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import app.events.Logger2
import app.network.HttpError
import app.network.Result
import com.alrelio.raltetro.R
import retrofit2.Retrofit
import retrofit2.awaitResponse
import pelritec.api.PelritecApi

abstract class CompanionActivity(
        layoutId: Int
) : BaseCompanionActivity(layoutId) {
    /**
     * The two nested subclasses have no body of their own and differ only in the layout they pass
     * to the base activity.
     */
    class WithVirtualGamepad : CompanionActivity(R.layout.game_companion_with_virtual_gamepad)
    class WithRemoteGamepad : CompanionActivity(R.layout.game_companion_with_remote_gamepad)

    override suspend fun killSession() {
        /**
         * If the launching intent has no parameters under this key, nothing is sent and the method
         * returns quietly.
         */
        val parameters = intent.getParcelableExtra<CompanionParameters>("com.alrelio.pelritec.companion.PARAMS") ?: return

        // Create a one-shot API connector
        val retrofit = Retrofit.Builder()
                .client(HttpClientProvider.buildClient(false, false).build())
                .baseUrl(HttpClientProvider.withTrailingSlash(parameters.serviceUrl))
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
        val api: PelritecApi = retrofit.create(PelritecApi::class.java)

        // Check if current session is active and still the same session id
        val currentSession = withContext(Dispatchers.IO) {
            try {
                val response = api.getActiveSession(parameters.authorization, parameters.profileId).awaitResponse()
                val code = response.code()
                val headers = response.headers()
                if (response.isSuccessful) {
                    val body = response.body()
                    // Keep only the first value of each header
                    val headerMap = headers.toMultimap().mapValues { it.value.first() }
                    // For PelritecActiveSession this class comparison is false, so a successful
                    // response with a null body becomes Result.Error rather than an empty success.
                    if (PelritecActiveSession::class == Void::class) {
                        Result.Success(body, code, headerMap)
                    } else if (body == null) {
                        Result.Error(Exception("body is empty"))
                    } else {
                        Result.Success(body, code, headerMap)
                    }
                } else {
                    // A non-2xx status becomes an HttpError with the request URL, status code,
                    // message, raw error body and the first value of each header.
                    Result.Error(
                            HttpError(
                                    response.raw().request.url.toString(),
                                    response.code(),
                                    response.message(),
                                    response.errorBody(),
                                    headers.toMultimap().mapValues { it.value.first() }
                            )
                    )
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the calling coroutine is not
                // swallowed into Result.Error by the catch-all below.
                throw e
            } catch (e: Throwable) {
                Result.Error(e)
            }
        }
        /**
         * The stop request goes out only when the server reports the same session id this activity
         * was started with. For example, if the server reports "B" while the parameters hold "A",
         * the method logs and returns without stopping anything.
         */
        if (currentSession.getOrNull()?.sessionId != parameters.sessionId) {
            Logger2.Logd("Pelritec session is no more active")
            return
        }

        val result = withContext(Dispatchers.IO) {
            try {
                val response = api.stopSession(parameters.authorization, parameters.profileId).awaitResponse()
                val code = response.code()
                val headers = response.headers()
                if (response.isSuccessful) {
                    val body = response.body()
                    // Keep only the first value of each header
                    val headerMap = headers.toMultimap().mapValues { it.value.first() }
                    // This condition is always true, so any 2xx reply to the stop request counts
                    // as success, with or without a body.
                    if (Void::class == Void::class) {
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
                                    headers.toMultimap().mapValues { it.value.first() }
                            )
                    )
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.Error(e)
            }
        }
        /**
         * The result is only logged: there is no retry, and failure is not passed back to the
         * caller.
         */
        if (result is Result.Success) {
            Logger2.Logi("Pelritec session stopped")
        } else {
            Logger2.Logd("Pelritec session couldn't be stopped")
        }
    }

    /**
     * Parcelize generates the Parcelable code, so these four required strings can travel in the
     * intent extra that killSession reads.
     */
    @Parcelize
    data class CompanionParameters(
            val serviceUrl: String,
            val sessionId: String,
            val profileId: String,
            val authorization: String
    ) : Parcelable
}
