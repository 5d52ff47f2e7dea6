package events

/**
 * Bus event: the web login page closed, after a registration or when the user left it. It is the
 * registration-close event that the login state and the onboarding screen wait for.
 */
typealias LoginClosedEvent = RegistrationCloseEvent
