package app.entitlement

import app.diamond.DeviceSession
import com.alrelio.raltetro.entitlement.network.EntitlementManager

internal suspend fun EntitlementManager.fetchEntitlement(requestKey: String, subscriberId: String, sessionToken: String): EntitlementItem? {
    // The previous entitlement is released before requesting, even if the new request then fails
    // or returns null.
    releaseEntitlement()
    val applicationId = DeviceSession.versionString.current().config.values["applicationid"]
    return requestEntitlement(applicationId, requestKey, subscriberId, sessionToken)
}
