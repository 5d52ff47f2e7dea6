package app.socket

import android.content.Context

/**
 * What the network monitor needs to restart the socket: the application's context.
 */
class SocketConfig(context: Context) {
    val context: Context = context.applicationContext ?: context
}
