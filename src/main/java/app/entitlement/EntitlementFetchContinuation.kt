/*
 * Requests a fresh entitlement from the manager after first releasing the current one, reading the
 * application id from the device session preferences.
 */
package app.entitlement

import app.diamond.DeviceSession
import app.network.Result
import com.alrelio.raltetro.entitlement.network.EntitlementManager
import com.alrelio.raltetro.entitlement.network.EntitlementResponse

internal suspend fun EntitlementManager.fetchEntitlement(requestKey: String?, subscriberId: String?, sessionToken: String?): Result<EntitlementResponse> {
    // Release runs on every call, before any request.
    releaseEntitlement()
    val applicationId = DeviceSession.getInstance().preferences.values["applicationid"]
    // Null arguments and a missing preference are converted with orEmpty.
    return requestEntitlement(applicationId.orEmpty(), requestKey.orEmpty(), subscriberId.orEmpty(), sessionToken.orEmpty())
}
