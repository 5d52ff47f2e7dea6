package app.configuration

import com.alrelio.raltetro.configuration.network.AppConfigurationResponse
import mr.e_2
import ux.z_2
import yx.f_2
import yx.y_2

/**
 * The url is a parameter of every call, so callers choose the endpoint each time.
 */
interface AppConfigurationService {

    @f_2
    fun getAppConfiguration(@y_2 url: String): e_2<z_2<AppConfigurationResponse>>
}
