/*
 * Error consumer for the channel-list request: it logs the throwable and hands it to the resumer's
 * fail with no body.
 */
package app.dms.session

import app.channel.db.ErrorResumer
import io.reactivex.rxjava3.functions.Consumer
import app.events.Logger2

class ChannelListErrorHandler<T : Any>(private val resumer: ErrorResumer) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable

        Logger2.e(error, "requestChannelList")

        resumer.fail(null, error)
    }
}
