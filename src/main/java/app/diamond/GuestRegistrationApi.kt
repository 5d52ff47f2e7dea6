/*
 * Retrofit interface for a GET to a full URL given on each call, with caller-supplied headers,
 * returning the raw Response.
 */
package app.diamond

import com.alrelio.raltetro.auth.GuestRegistrationResponseData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface GuestRegistrationApi {

	@GET
	suspend fun requestGuestRegistration(
		@Url url: String, @HeaderMap header: Map<String, String>
	): Response<GuestRegistrationResponseData>
}
