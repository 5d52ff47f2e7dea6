/*
 * Shared, mutable map of Player records that iterates in insertion order.
 */
package app.hubs

object PlayerRegistry {
    @JvmField
    val players = LinkedHashMap<String, Player>()

    data class Player(
        val id: String,
        val name: String,
        val playerClass: String
    )
}
