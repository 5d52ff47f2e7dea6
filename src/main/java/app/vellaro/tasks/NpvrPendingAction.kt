package app.vellaro.tasks

/**
 * Both flags default to false, so only id must be given.
 */
data class NpvrPendingAction(
    val isSeries: Boolean = false,
    val deleteAction: Boolean = false,
    val id: String
) {
    /**
     * [actionType]'s bit 0 marks a single programme's action (else a series'), its bit 1 a
     * recording made (else one deleted): 1 deletes a recording, 2 records a series, 3 records a
     * programme.
     */
    constructor(id: String, actionType: Int) :
        this(isSeries = actionType and 1 == 0, deleteAction = actionType and 2 == 0, id = id)

    val actionId: String get() = id
}
