package events

/**
 * Bus event: the platform token was renewed.
 */
class AlrelioTokenRenewedEvent
