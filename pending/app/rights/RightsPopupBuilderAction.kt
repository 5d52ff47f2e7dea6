package app.rights

import android.content.Context
import app.diamond.AuthManagementProvider
import app.diamond.AuthUtils
import app.diamond.UserSession

class RightsPopupBuilderAction(val context: Context) {

    suspend fun invoke() {
        val userSession = UserSession.getInstance(context)
        val authManager: AuthManagementProvider = userSession.authManagementProvider
        // Requests a new token before getToken, so the read follows the renewal request.
        authManager.requestNewToken()
        AuthUtils.getToken(authManager)
    }
}
