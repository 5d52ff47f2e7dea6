/*
 * Reads settings at construction to set the companion-app section's flags. It then calls the
 * companion-app API on the IO dispatcher to fetch device capabilities and to post session start
 * data. Every call goes through executeCall, which turns a response or a failure into a Result.
 * fetchCapabilities stores the returned device id in appToken and publishes a CapabilitiesResult
 * on eventFlow. startCompanionAppSession reports success or failure as a SessionResult rather than
 * throwing.
 */
package app.companion

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.common.PrefsStore
import app.companion2.CompanionConfig
import app.device2.DeviceSection
import app.device2.SessionData
import app.dms.session.DmsSettingsManager
import app.network.HttpError
import app.network.Result
import app.resources4.Pelritec
import app.onboarding.DeferredViewSupplier
import app.onboarding.ToolbarAndViewSupplier
import com.alrelio.cast.provider.model.CapabilitiesResult
import com.alrelio.cast.provider.model.SessionResult
import com.alrelio.pelritec.data.PelritecSession
import com.alrelio.pelritec.network.CompanionAppCapabilities
import com.squareup.moshi.Moshi
import pelritec.api.CompanionAppApi
import pelritec.auth.PelritecException
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.awaitResponse
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.net.HttpURLConnection

internal class CompanionAppRepositoryImpl(context: Context) : CompanionConfig<Any>(context) {

    companion object {
        private val json = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * No replay and a two-slot buffer that drops the oldest value, so emit never suspends and
     * collectors that subscribe late miss earlier capability results.
     */
    private val events = MutableSharedFlow<Any?>(0, 2, BufferOverflow.DROP_OLDEST)

    override val eventFlow = events.asSharedFlow()

    override val client: Lazy<Any?> = lazy(ToolbarAndViewSupplier(13, this))

    /**
     * Created on first access; both network methods cast it to CompanionAppApi.
     */
    override val apiService: Lazy<Any?> = lazy { DeferredViewSupplier(13, this).invoke() }

    override var appToken: String? = null

    init {
        // The feature counts as enabled if either the remote DMS setting or the local preference
        // is true; both default to false.
        val companionAppEnabled = DmsSettingsManager.getInstance(context).getBoolean(
            "account.service.pelritec",
            "companionAppEnabled",
            false
        ) || PrefsStore.getInstance(context).preferences.getBoolean("pref_key_gaming_companion_app", false)
        // Also requires a non-empty deviceId, so an enabled feature with no device id stays
        // uninitialized.
        DeviceSection.CompanionApp.initialized = !deviceId.isNullOrEmpty() && companionAppEnabled
        val companionAppPending = !Pelritec.getGamepadCompanionAppUrl(context).isNullOrEmpty()
        DeviceSection.CompanionApp.pending = companionAppPending
        // connected implies pending: a stored URL with the virtual gamepad disabled gives pending
        // true and connected false.
        DeviceSection.CompanionApp.connected = companionAppPending && Pelritec.isVirtualGamepadEnabled(context)
    }

    override suspend fun fetchCapabilities(activity: FragmentActivity, url: String) {
        val result = withContext(Dispatchers.IO) {
            executeCall((apiService.value as CompanionAppApi).getCapabilities(url))
        }
        // Null when the call failed, so the check below covers both an error result and a missing
        // body.
        val capabilities = result.getOrNull() as CompanionAppCapabilities?
        if (result !is Result.Success || capabilities == null) {
            timber.log.Timber.Forest.w("Error while getting capabilities: $result")

            val httpError = result.exceptionOrNull() as? HttpError
            // A 409 or 410 means the TV code expired and a 404 means it is invalid. Any other HTTP
            // status rethrows the HttpError. A failure that is not an HttpError becomes a generic
            // Exception.
            when (httpError?.statusCode) {
                HttpURLConnection.HTTP_CONFLICT, HttpURLConnection.HTTP_GONE -> throw PelritecException.PelritecCauseException(
                    "TV code expired",
                    httpError
                )
                HttpURLConnection.HTTP_NOT_FOUND -> throw PelritecException.PelritecWrappedException(
                    "TV code is invalid",
                    httpError
                )
                else -> throw httpError ?: Exception("Cannot get device capabilities")
            }
        }
        val capabilitiesData = capabilities.data
        val capabilitiesResult = CapabilitiesResult(
            "ok",
            null,
            capabilitiesData.capabilities,
            true,
        )
        // The device id from the capabilities response becomes the token. It is set before the
        // event is emitted, so collectors already see it.
        appToken = capabilitiesData.deviceId
        events.emit(capabilitiesResult)
    }

    override suspend fun startCompanionAppSession(
        activity: FragmentActivity,
        gameConfig: JSONObject,
        gsType: String?,
        data: SessionData?,
        jwtToken: String,
        remoteGamepad: Boolean,
    ): SessionResult {
        // Throws ClassCastException unless data is a PelritecSession, including when it is null.
        val session = data as PelritecSession
        // Converts the session to a Moshi JSON value so it nests inside the request body as an
        // object.
        val sessionData = json.adapter(PelritecSession::class.java).toJsonValue(session)
        val body = JSONObject(
            mapOf(
                "responseData" to JSONObject(mapOf(
                    "gameConfig" to gameConfig,
                    "gsShowSplashScreen" to true,
                    "sessionData" to sessionData,
                    "gsGameAlias" to gsType,
                    "gsRemoteGamepad" to remoteGamepad,
                ))
            )
        )
        val startSessionResult = withContext(Dispatchers.IO) {
            val api = apiService.value as CompanionAppApi
            executeCall(api.postTvData(jwtToken, body.toString().toRequestBody("application/json".toMediaType())))
        }
        // Failures are not thrown here. Any non-success result yields an "error" status without a
        // session id.
        return when (startSessionResult) {
            is Result.Success -> SessionResult("ok", session.sessionId)
            else -> SessionResult("error")
        }
    }

    /** Awaits [call] and wraps its response, or the error it failed with, into a [Result]. */
    private suspend inline fun <reified T> executeCall(call: Call<T>): Result<*> {
        try {
            val response = call.awaitResponse()
            val raw = response.raw()
            val code = raw.code
            val headers = raw.headers
            if (raw.isSuccessful) {
                val responseBody = response.body()
                // Repeated headers keep only their first value.
                val headerMap = headers.toMultimap().mapValues { it.value.first() }
                // A Void response carries no body
                if (T::class == Void::class) {
                    return Result.Success(responseBody, code, headerMap)
                }
                // Any other successful response with no body, such as a 204, is reported as an
                // error.
                if (responseBody == null) {
                    return Result.Error(Exception("body is empty"))
                }
                return Result.Success(responseBody, code, headerMap)
            }
            // Non-2xx responses keep the URL, status, message, error body and headers for the
            // caller to inspect.
            val httpError = HttpError(
                raw.request.url.toString(),
                raw.code,
                raw.message,
                response.errorBody(),
                headers.toMultimap().mapValues { it.value.first() },
            )
            return Result.Error(httpError)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return Result.Error(e)
        }
    }
}
