package app.device2

/** The session the game service started, as the game start screen hands it to a device. */
typealias LaunchSession = SessionData

/** The same session, as the session collector of the start screen names it. */
typealias GameSession = SessionData
