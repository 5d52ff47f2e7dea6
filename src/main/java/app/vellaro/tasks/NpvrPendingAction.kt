package app.vellaro.tasks

/**
 * Both flags default to false, so only id must be given.
 */
data class NpvrPendingAction(
    val isSeries: Boolean = false,
    val deleteAction: Boolean = false,
    val id: String
)
