package app.device2

/** The session the game service started, as the game start screen hands it to a device. */
typealias LaunchSession = SessionData
