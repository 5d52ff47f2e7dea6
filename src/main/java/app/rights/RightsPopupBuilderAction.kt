/*
 * On invoke, asks the auth provider held in the device session's preferences for a new token, then
 * reads a token through AuthUtils.getToken.
 */
package app.rights

import android.content.Context
import app.diamond.AuthManagementProvider
import app.diamond.AuthUtils
import app.diamond.DeviceSession

class RightsPopupBuilderAction(val context: Context) {

    suspend fun invoke() {
        val userSession = DeviceSession.getInstance(context)
        val authManager: AuthManagementProvider<*> = userSession.preferences
        authManager.requestNewToken()
        AuthUtils.getToken(authManager)
    }
}
