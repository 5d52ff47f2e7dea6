/*
 * Event payload holding only a reason string, compared by value.
 */
package events

data class PlayerAskFinishEvent(val reason: String)
