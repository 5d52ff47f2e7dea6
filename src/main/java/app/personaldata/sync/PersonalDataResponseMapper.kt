package app.personaldata.sync

import app.net.converter.PlatformApiHelper
import app.net.converter.ResponseException
import com.alrelio.raltetro.personaldata.network.PersonalDataResponse
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

/**
 * Turns a personal-data response into its data and ETag (the shrinker had merged it into
 * android.support.v4.media.f_2).
 */
class PersonalDataResponseMapper : Function<Any, Any> {
    override fun apply(response: Any): Any {
        val personalDataResponse = response as Response<*>

        // An unsuccessful response (a 304 among them) throws an exception built from the response,
        // and the body is not read.
        if (!personalDataResponse.raw().isSuccessful) {
            throw ResponseException(PlatformApiHelper.PlatformApiUtils.describeResponse(personalDataResponse))
        }

        // Unchecked cast: a non-String value only fails when it is read later.
        @Suppress("UNCHECKED_CAST")
        val personalData: Map<String, String>? = personalDataResponse.body() as Map<String, String>?
        val result = PersonalDataResponse<Any>()
        // The ETag is set only when the header is present and non-empty. A null body leaves
        // personal data unset.
        personalDataResponse.headers()["ETag"].takeIf { !it.isNullOrEmpty() }?.let {
            result.etag = it
        }
        personalData?.let {
            result.personalData = it
        }

        return result
    }
}
