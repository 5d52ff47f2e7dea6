package events

/**
 * Bus event: the QuavaRex list was synchronised with the server.
 */
class QuavaRexSyncEvent
