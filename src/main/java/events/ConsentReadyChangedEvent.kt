package events

/**
 * Bus event: the consent SDK became ready or not.
 */
class ConsentReadyChangedEvent
