/*
 * Calls the device endpoints under serviceUri to list, register and unregister devices. Each call
 * goes through safeApiCall, so failures arrive as RequestResult.Error. Successful list and
 * register bodies are stored in companion fields, which every instance shares and the next success
 * overwrites.
 */
package app.repository

import android.content.Context
import android.net.Uri
import app.diamond.AuthUtils
import app.diamond.DeviceService
import app.diamond.DeviceSession
import app.diamond.DiamondProviders
import app.ui.units.HashUtils
import com.alrelio.raltetro.auth.DevicesList
import com.alrelio.raltetro.auth.RegisterBody
import com.alrelio.raltetro.auth.RegisterResponse

class DeviceRegistrationRepository(
    context: Context,
    private val authClient: DiamondProviders,
    serviceUrl: String,
) : BaseRepository(context) {
    /**
     * These fields live for the whole process, not for one repository, and an Error result leaves
     * them unchanged.
     */
    companion object {
        var lastRegisterResponse: RegisterResponse? = null
        var cachedDevicesList: DevicesList? = null
        /** The last registration error still to be shown; the screens reset it once shown. */
        var lastError: ApiResult<*>? = null
    }

    val serviceUri: Uri = Uri.parse(serviceUrl)

    suspend fun getDevicesList(sessionId: String, deviceKey: String): RequestResult<DevicesList> {
        // The service cast happens inside the lambda, so a wrong provider type is caught by
        // safeApiCall and returned as Error.
        val response = safeApiCall {
            (DiamondProviders.resources.value as DeviceService).listDevices(
                url = serviceUri
                    .buildUpon()
                    .appendPath("devices")
                    .build()
                    .toString(),
                headers = AuthUtils.basicAuthHeader(sessionId, deviceKey)
            )
        }
        return when (response) {
            is RequestResult.Success -> {
                // body() can be null even on success, and then the cached list becomes null.
                cachedDevicesList = response.response?.body()
                response
            }
            is RequestResult.Error -> response
        }
    }

    suspend fun registerDevice(
        deviceModel: String,
        accessToken: String,
        body: RegisterBody
    ): RequestResult<RegisterResponse> {
        // The path segment comes from this device's Android ID, so registration always targets the
        // current device.
        val deviceId = DeviceSession.getInstance(context).androidId
        // The headers add a Hash of the fixed prefix, device ID and model to the basic-auth map.
        // If that map already holds a Hash key, this value replaces it.
        val response = safeApiCall {
            (DiamondProviders.resources.value as DeviceService).registerDevice(
                url = serviceUri
                    .buildUpon()
                    .appendPath("devices")
                    .appendPath(deviceId)
                    .build()
                    .toString(),
                headers = AuthUtils.basicAuthHeader(deviceModel, accessToken) +
                        mapOf(
                            "Hash" to HashUtils.hash(
                            "acme-$deviceId-${deviceModel}"
                        ))
                ,
                body = body,
            )
        }
        return when (response) {
            is RequestResult.Success -> {
                lastRegisterResponse = response.response?.body()
                response
            }
            is RequestResult.Error -> response
        }
    }

    /**
     * login and password fill the lambda's sessionId and accessToken, so they become the
     * basic-auth credentials for the delete.
     */
    suspend fun unregisterDevice(deviceId: String, login: String, password: String): RequestResult<Void> =
        safeApiCall { UnregisterDeviceLambda(this, deviceId, login, password)() }
}
