package app.player2

/** Called with a playback session and one of its listeners once that listener is done. */
typealias PlaybackCallback = ListenerRemover
