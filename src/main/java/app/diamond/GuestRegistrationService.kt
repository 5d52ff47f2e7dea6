/*
 * Fetches guest registration data and applies it to the device session. registerGuest builds the
 * URL from the DeviceSession callback through AuthUrlBuilder and runs fetchGuestRegistration on
 * the IO dispatcher. On success it runs a CallbackProvider with the data inside runUnregistered,
 * then posts GuestRegistrationCloseEvent. Failures reach the listener's onCredentials with code
 * REG004 when no URL could be built and REG005 when the fetch fails.
 */
package app.diamond

import android.content.Context
import app.repository.ApiResult
import app.repository.RequestResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alrelio.raltetro.auth.GuestRegistrationResponseData
import com.squareup.moshi.Moshi
import events.GuestRegistrationCloseEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import timber.log.Timber
import java.io.StringReader
import java.net.HttpURLConnection

object GuestRegistrationService {

	@JvmStatic
	suspend fun fetchGuestRegistration(
		guestRegistrationServiceUrl: String
	): RequestResult<GuestRegistrationResponseData> {
		return try {
			val guestRegistrationApi = GuestRegistrationNetwork.guestRegistrationApi
			val result = guestRegistrationApi.requestGuestRegistration(
				guestRegistrationServiceUrl,
				mapOf(
					"Accept" to "application/json",
					"Accept-Charset" to "utf-8"
				)
			)
			// Only a 200 with a non-null body counts as success; for example, a 204 becomes an
			// Error that carries the response and a message with code 204.
			if ((result.code() == HttpURLConnection.HTTP_OK) && (result.body() != null)) {
				RequestResult.Success(result)
			} else {
				RequestResult.Error(
					ApiResult<GuestRegistrationResponseData>(result,
						Exception(
							"""Invalid guest registration response with code ${result.code()}"""
						)
					)
				)
			}
		} catch (cancel: CancellationException) {
			// Cancellation is rethrown so that coroutine cancellation is not turned into an Error
			// result.
			throw cancel
		} catch (error: Exception) {
			// Network or conversion exceptions become an Error with no response attached.
			RequestResult.Error(ApiResult<GuestRegistrationResponseData>(null, error))
		}
	}

	suspend fun registerGuest(context: Context, listener: GuestRegistrationListener) {
		val deviceSession = DeviceSession.getInstance(context)
		val guestRegistrationServiceUrl = try {
			val callback = deviceSession.callback
			val baseGuestRegistrationServiceUrl = if (callback == null) {
				Timber.d("baseGuestRegistrationServiceUrl getter called, no registrationUrlProvider")
				null
			} else {
				callback.getSupportEmail()
			}
			AuthUrlBuilder().buildUrl(
				deviceSession,
				baseGuestRegistrationServiceUrl,
				null
			)
		} catch (error: Exception) {
			Timber.e(error)
			// Any failure while building the URL is logged and handled like a missing URL, which
			// leads to REG004.
			null
		}

		if (guestRegistrationServiceUrl == null) {
			listener.onCredentials(
				"""Invalid guestRegistrationServiceUrl""",
				"REG004"
			)
		} else {
			listener.onError()
			val result = try {
				withContext(Dispatchers.IO) {
					fetchGuestRegistration(
						guestRegistrationServiceUrl
					)
				}
			} catch (cancel: CancellationException) {
				throw cancel
			} catch (ex: Exception) {
				Timber.e(ex)
				null
			}
			if (result is RequestResult.Success) {
				// fetchGuestRegistration returns Success only after checking that the body is
				// non-null.
				val data = result.response!!.body()!!
				// Round-trips the body through Moshi JSON and Gson to get a plain map keyed by the
				// JSON field names.
				val properties = Moshi.Builder().build().adapter(
					GuestRegistrationResponseData::class.java
				).toJson(data).let {
					Gson().fromJson<Map<String?, Any>>(StringReader(it), object : TypeToken<Map<String?, Any>?>() {}.type)
				}
				val session = DeviceSession.getInstance(context)
				session.runUnregistered(
					{ CallbackProvider(0, session, properties)() as Int },
					true
				)
				EventBus.getDefault()
					.post(GuestRegistrationCloseEvent())
			} else {
				// Error results pass on their exception's message; a message-less error, or a null
				// result from a thrown exception, gets the generic text.
				listener.onCredentials(
					if (result is RequestResult.Error) {
						result.error?.error?.message ?: "Unknown error while retrieving guest data"
					} else {
						"Unknown error while retrieving guest data"
					}, "REG005"
				)
			}
		}
	}
}
