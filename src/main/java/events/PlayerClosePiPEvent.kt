/*
 * Event payload holding only a reason string, compared by value.
 */
package events

data class PlayerClosePiPEvent(val reason: String)
