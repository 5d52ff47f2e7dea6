/*
 * Keeps an AlrelioTokenResponse as the current token and hands it out only while isTokenValid()
 * holds. Storing or clearing the token writes its token string and expiration date to preferences,
 * and storing also posts a TokenRenewedEvent after saving.
 */
package app.diamond

import android.content.Context
import app.alrelio.auth.AlrelioTokenRetriever
import com.alrelio.raltetro.auth.network.AlrelioTokenResponse
import events.AlrelioTokenRenewedEvent as TokenRenewedEvent
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Token provider keeping the current token and its expiration date
 * in its stored values.
 */
class AuthManagementProvider2(context: Context, val refreshOnSave: Boolean) : AuthManagementProvider<AlrelioTokenResponse>(context) {

	override fun createTokenLoader(): AlrelioTokenRetriever =
		AlrelioTokenRetriever(
			preferences["authDeviceUrl"],
			preferences["devicekey"],
			preferences["subscriberid"],
			preferences["applicationid"],
			refreshOnSave
		)

	override fun getAccessToken(): String? = token.let { if (it?.isTokenValid() == true) it.token else null }

	override fun requestNewToken() {
		token = null
		savePreferences()
	}

	override fun savePreferences() {
		preferences["token"] = token?.token ?: ""
		// With no token, the stored values become an empty token and an expiration of 0.
		preferences["expirationDate"] = (token?.expirationDate ?: 0). toString()
		super.savePreferences()
	}

	override fun storeToken(token: AlrelioTokenResponse) {
		val current = Date().time
		if (current < token.expirationDate) {
			// Keeps 90% of the remaining lifetime. For example, now 1000 and expiry 2000 give
			// 1900; an expiry already past is left unchanged.
			token.expirationDate = ((token.expirationDate - current) * 0.9 + current).toLong()
		}
		this.token = token
		savePreferences()
		EventBus.getDefault().post(TokenRenewedEvent())
	}

}
