package app.common

/**
 * The latest push-notification token that the messaging service received; null until one
 * arrives. The settings screen shows it.
 */
object PushTokenHolder {
    @JvmStatic
    var token: String? = null
}
