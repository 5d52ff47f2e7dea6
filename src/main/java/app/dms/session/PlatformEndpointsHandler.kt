/*
 * Turns the platform endpoints response into an update of the session manager's endpoints, an
 * event and a resumed continuation. A success with a null result fails with STA004. Any other
 * response fails with a status code chosen from the HTTP code.
 */
package app.dms.session

import org.greenrobot.eventbus.EventBus
import com.alrelio.raltetro.dms.network.PlatformApiEndpointsResponse
import events.PlatformApiEndpointsEvent
import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.Continuation
import app.events.Logger2
import retrofit2.Response as HttpResponse2

class PlatformEndpointsHandler<T : Any>(private val session: EndpointsRequest) : Consumer<T> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T) {
        val resp = t as HttpResponse2<*>

        val response = resp.raw()
        val code = response.code
        val body = resp.body() as PlatformApiEndpointsResponse?

        if (body != null && response.isSuccessful) {
            val endpoints = body.result

            if (endpoints == null) {
                // The request fails here without storing endpoints or posting an event.
                session.fail("Response for Platform API Endpoints is empty", "STA004", null)
                return
            }

            session.manager.endpoints = endpoints

            val event = PlatformApiEndpointsEvent(true)
            EventBus.getDefault().post(event)
            session.continuation.resumeWith(Result.success(event))
            return
        }

        val errorMessage = response.message

        Logger2.d("requestPlatformApiEndpoints error, httpStatusCode = [$code], message = [$errorMessage]")

        // Only HTTP 401 maps to STA021. Every other failure, including a successful status with a
        // null body, maps to STA004.
        val authStatusCode = when (code) {
            401 -> "STA021"
            else -> "STA004"
        }

        session.fail(errorMessage, authStatusCode, null)
    }
}
