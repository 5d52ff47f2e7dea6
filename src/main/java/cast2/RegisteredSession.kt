package cast2

import app.device2.SessionType

/** A remote playback session kept in the session registry, with the kind of device it plays on. */
interface RegisteredSession {
    fun type(): SessionType
}
