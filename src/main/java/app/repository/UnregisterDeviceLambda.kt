/*
 * Deletes one device at serviceUri with the path segments devices and deviceId, using basic auth
 * built from sessionId and accessToken. Unlike the short-code lambdas, it only defines operator
 * invoke, so callers write UnregisterDeviceLambda(...)() inside a lambda.
 */
package app.repository

import app.diamond.AuthUtils
import app.diamond.DeviceService
import app.diamond.DiamondProviders

class UnregisterDeviceLambda(
    private val repository: DeviceRegistrationRepository,
    private val deviceId: String,
    private val sessionId: String,
    private val accessToken: String,
) {
    suspend operator fun invoke() =
        (DiamondProviders.resources.value as DeviceService).deleteDevice(
            url = repository.serviceUri
                .buildUpon()
                .appendPath("devices")
                .appendPath(deviceId)
                .build()
                .toString(),
            headers = AuthUtils.basicAuthHeader(sessionId, accessToken)
        )
}
