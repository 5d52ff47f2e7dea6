/*
 * Retrofit GET call that fetches the app configuration from a caller-supplied full URL, emitted as
 * an Observable of the raw Response.
 */
package app.configuration

import com.alrelio.raltetro.configuration.network.AppConfigurationResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AppConfigurationService {

    @GET
    fun getAppConfiguration(@Url url: String): Observable<Response<AppConfigurationResponse>>
}
