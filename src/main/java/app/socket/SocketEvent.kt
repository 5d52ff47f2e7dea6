package app.socket

/**
 * The events of the app's socket protocol, by the name they carry on the wire.
 */
enum class SocketEvent {
    CONNECTED, ACKNOWLEDGMENT;

    fun wireName(): String = name.lowercase()
}
