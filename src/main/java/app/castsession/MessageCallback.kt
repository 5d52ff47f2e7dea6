package app.castsession

/** Receives the messages of the cast receiver on the app's namespace: their type and payload. */
interface MessageCallback {
    fun onMessage(payload: Any?, type: String)
}
