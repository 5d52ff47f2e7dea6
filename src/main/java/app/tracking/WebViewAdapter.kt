/*
 * An OkHttp callback that completes the SettableFuture held in delegate: a failure sets its
 * exception and a response sets its value. delegate must be a SettableFuture, or either callback
 * throws ClassCastException.
 */
package app.tracking

import com.google.common.util.concurrent.SettableFuture
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class WebViewAdapter(
    @JvmField val delegate: Any?,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        (delegate as SettableFuture<Response>).setException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        (delegate as SettableFuture<Response>).set(response)
    }
}
