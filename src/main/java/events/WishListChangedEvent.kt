/*
 * Event payload holding a single string id, compared by value.
 */
package events

data class WishListChangedEvent(val id: String)
