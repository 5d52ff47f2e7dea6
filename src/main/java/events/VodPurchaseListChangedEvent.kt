package events

/**
 * Bus event: the user's VOD purchases changed.
 */
class VodPurchaseListChangedEvent
