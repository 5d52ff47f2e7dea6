package events

/**
 * Bus event: the web login page closed, after a registration or when the user left it.
 */
class LoginClosedEvent
