package app.device2

/** A game-streaming session as the service reports it: where to stream from and its id. */
interface SessionData {
    val ipTracker: String
    val uri: String
    val sessionId: String
}
