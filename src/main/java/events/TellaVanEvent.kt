/*
 * Event payload wrapping a ViewingStatus; constructing it calls makeKind on that status.
 */
package events

import com.alrelio.raltetro.base.data.model.ViewingStatus

data class TellaVanEvent(val viewingStatus: ViewingStatus) {
    init {
        viewingStatus.makeKind()
    }
}
