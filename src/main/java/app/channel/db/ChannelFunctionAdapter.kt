/*
 * When kind is 2, the invoke method unregisters the captured SessionCallback and returns Unit; any
 * other kind returns null, and the argument is never used.
 */
package app.channel.db

import app.companion.SessionCallback

class ChannelFunctionAdapter(
    val kind: Int,
    val captured: Any?
) : (Any?) -> Any? {

    override fun invoke(t: Any?): Any? {
        return when (kind) {
            2 -> {
                (captured as SessionCallback).unregister()
                Unit
            }
            else -> null
        }
    }
}
