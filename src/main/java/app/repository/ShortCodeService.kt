/*
 * Wraps two short code API calls in safeApiCall and keeps their latest bodies in companion fields
 * shared by every instance. Validation caches the body only on HTTP 200, returns Success with null
 * content for other successful codes, and logs then returns errors. Submission caches whatever
 * body a success carries, including null.
 */
package app.repository

import android.content.Context
import app.diamond.DiamondProviders
import com.alrelio.raltetro.auth.ShortCodeBody
import com.alrelio.raltetro.auth.ShortCodeData
import com.alrelio.raltetro.auth.ShortCodeResponseData
import app.events.Logger2
import app.repository.RequestResult
import java.net.HttpURLConnection

class ShortCodeService(context: Context, private val authClient: DiamondProviders, val serviceUrl: String) : BaseRepository(context) {

	suspend fun validateShortCode(shortCode: ShortCodeData): RequestResult<*> {
		return when (val apiResponseEnvelope = safeApiCall(ShortCodeResponseLambda(this, shortCode))) {
			is RequestResult.Success -> {
				if (apiResponseEnvelope.response?.raw()?.code == HttpURLConnection.HTTP_OK) {
					cachedResponse = apiResponseEnvelope.response?.body()
					return apiResponseEnvelope
				}
				// A 204, say, still counts as success, but the caller gets null data and
				// cachedResponse keeps its earlier value.
				RequestResult.Success<ShortCodeResponseData>(null)
			}
			is RequestResult.Error -> {
				Logger2.error(apiResponseEnvelope.error.error, apiResponseEnvelope.error.error?.message)
				return apiResponseEnvelope
			}
		}
	}

	suspend fun submitShortCode(shortCode: ShortCodeBody): RequestResult<*> {
		return when (val apiResponseEnvelope = safeApiCall(ShortCodeRequestLambda(this, shortCode))) {
			is RequestResult.Success -> {
				cachedData = apiResponseEnvelope.response?.body()
				return apiResponseEnvelope
			}
			is RequestResult.Error -> {
				return apiResponseEnvelope
			}
		}
	}

	companion object {

		/**
		 * Data returned for the last submitted short code.
		 */
		var cachedData: ShortCodeData? = null

		/**
		 * Cached Response
		 */
		var cachedResponse: ShortCodeResponseData? = null
	}

}
