package events

/**
 * Bus event: the TellaVan (watch history) list changed.
 */
class TellaVanChangedEvent
