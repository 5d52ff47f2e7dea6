package events

/**
 * Bus event: the device registration finished and the login screens close.
 */
class RegistrationCloseEvent
