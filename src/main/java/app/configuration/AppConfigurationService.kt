package app.configuration

import com.alrelio.raltetro.configuration.network.AppConfigurationResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Response
import retrofit2.http.GET as f_2
import retrofit2.http.Url as y_2

/**
 * The url is a parameter of every call, so callers choose the endpoint each time.
 */
interface AppConfigurationService {

    @f_2
    fun getAppConfiguration(@y_2 url: String): Observable<Response<AppConfigurationResponse>>
}
