package app.mapper

import com.alrelio.raltetro.dms.network.PlatformApiEndpointsResponse
import io.reactivex.rxjava3.functions.Function
import retrofit2.Response

/**
 * Step of the endpoint-catalogue chain between the request and its handler: the handler reads the
 * HTTP response itself, so the response goes on as it came.
 */
class EndpointsResponseMapper :
    Function<Response<PlatformApiEndpointsResponse>, Response<PlatformApiEndpointsResponse>> {
    override fun apply(response: Response<PlatformApiEndpointsResponse>) = response
}
