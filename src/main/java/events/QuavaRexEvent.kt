/*
 * Event payload wrapping one PlayingStatus, compared by value.
 */
package events

import com.alrelio.raltetro.base.data.model.PlayingStatus

data class QuavaRexEvent(val playingStatus: PlayingStatus)
