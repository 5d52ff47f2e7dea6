/*
 * Holds a process-wide list of registered sessions; hasSessionOfType reports whether any entry's
 * type() equals the given type, and false for an empty list.
 */
package cast2

import app.device2.SessionType as DeviceInfo

object SessionRegistry {
    val sessions: MutableList<RegisteredSession> = ArrayList()

    fun hasSessionOfType(sessionType: DeviceInfo): Boolean {
        if (!sessions.isEmpty()) {
            for (session in sessions) {
                if (session.type() == sessionType) {
                    return true
                }
            }
        }
        return false
    }
}
