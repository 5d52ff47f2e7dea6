package events

/**
 * Bus event: the device session logged out. [notifyServer] asks for the server's logout call.
 */
class LogoutEvent(
    val notifyServer: Boolean,
    val message: String,
    val reason: Reason = Reason.USER,
) {
    enum class Reason { USER, TECHNICAL_CHANGE, ALREADY_DISPLAYED }
}
