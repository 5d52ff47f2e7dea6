package events

/**
 * Bus event: the user was logged out, with the reason.
 */
data class UserLoggedOutEvent(val reason: String)
