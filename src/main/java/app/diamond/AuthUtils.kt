/*
 * Auth helpers shared across providers: HMAC signing of values and request paths, Basic auth
 * headers, query splitting, and a token refresh that locks on the provider. AuthException wraps an
 * AuthStepError as an IOException. cache holds AuthRule objects by name, and clearAll clears each
 * one.
 */
package app.diamond

import android.net.Uri
import android.util.Base64
import app.dms.session.DmsSettingsManager
import app.util.decodeKeyBytes
import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidParameterException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object AuthUtils {
	/**
	 * Message and cause come from the wrapped error; with a null error both are null.
	 */
	data class AuthException(val error: AuthManagementProvider.AuthStepError?) : IOException() {
		override val message: String? get() = error?.toString()

		override val cause: Throwable?
			get() = error?.throwable
	}

	class InvalidParamException(message: String?) : InvalidParameterException(message)

	/**
	 * Group 2 captures the realm value and group 4 the scope value, which may be absent.
	 */
	val realmPattern = """(.*)\srealm="([^"]+)"(.*scope="([^"]+)")?""".toPattern()

	/**
	 * Returns the HMAC-SHA1 as lowercase hex: 20 bytes become 40 characters, with negative bytes
	 * formatted as two unsigned digits.
	 */
	fun hmacSha1(value: String, key: String, signatureIsBase64: Boolean): String {
		val saltBytes = if (signatureIsBase64) key.decodeKeyBytes() else key.toByteArray()

		val signingKey = SecretKeySpec(saltBytes, "HmacSHA1")
		val mac = Mac.getInstance("HmacSHA1")
		mac.init(signingKey)
		val rawHmac = mac.doFinal(value.toByteArray())
		return rawHmac.joinToString("") { b ->
			String.format("%02x", b)
		}
	}

	/**
	 * Any part that does not split into exactly two pieces becomes the pair "" to "".
	 */
	fun parseParams(query: String?): Map<String?, String?>? {
		return query?.split(*charArrayOf())?.associate {
			val (k, v) = it.split(*charArrayOf()).takeIf { list -> list.size == 2 }?.let { parts -> parts[0] to parts[1] }
				?: ("" to "")
			k to v
		}
	}

	/**
	 * Signs "METHOD path?query" with HMAC-SHA256 keyed by the base64-decoded setting.
	 * Base64.DEFAULT inserts line breaks, which are removed before Uri.encode escapes characters
	 * such as +, / and =.
	 */
	fun signRequest(method: String, endpoint: String?, apiKeyId: String): String {
		val signature = DmsSettingsManager.getDefault().getString("platform.sas", apiKeyId, "")

		val request = Uri.parse(endpoint)
		val value = request.path + "?" + request.query
		val destinationString = "$method $value"
		// HMAC-SHA256 keyed with the base64-decoded signature, then base64 and URI encoded
		val signingKey = SecretKeySpec(Base64.decode(signature, Base64.DEFAULT), "HmacSHA256")
		val mac = Mac.getInstance("HmacSHA256")
		mac.init(signingKey)
		val rawHmac = mac.doFinal(destinationString.toByteArray())
		val encoded = String(Base64.encode(rawHmac, Base64.DEFAULT), Charset.forName("UTF-8"))
		return Uri.encode(encoded.replace("\n", ""))
	}

	fun getToken(authManagementProvider: AuthManagementProvider<*>): String? {
		// The lock stops concurrent callers from authenticating at the same time. A missing token
		// gives null, which counts as invalid.
		synchronized(authManagementProvider) {
			var validToken = authManagementProvider.token?.isTokenValid()
			if (validToken == null || validToken == false) {
				// need to get new token
				authManagementProvider.authenticate()
			}
		}
		// Read outside the lock, after any refresh.
		return authManagementProvider.getAccessToken()
	}

	fun basicAuthHeader(login: String, password: String): Map<String, String> {
		val userpass = "$login:$password".toByteArray()
		// NO_WRAP keeps the header on one line. For login "a" and password "b", "a:b" encodes to
		// "Basic YTpi".
		val encoded = "Basic " + Base64.encodeToString(userpass, Base64.NO_WRAP)
		return mapOf("Authorization" to encoded)
	}

	@JvmField
	val cache = LinkedHashMap<String, AuthRule>()

	/**
	 * Calls clear on every AuthRule value; the map's keys stay in place.
	 */
	fun clearAll() {
		cache.values.forEach {
			it.clear()
		}
	}
}
