package events

/**
 * Bus event: the parental control settings changed.
 */
class ParentalControlUpdatedEvent
