package events

/**
 * Bus event: the guest registration finished.
 */
class GuestRegistrationCloseEvent
