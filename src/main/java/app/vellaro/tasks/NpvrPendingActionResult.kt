package app.vellaro.tasks

import app.network.LoadResult

/**
 * Emitted when an NPVR operation completes.
 */
data class NpvrPendingActionResult(
    val action: NpvrPendingAction,
    /**
     * A description of what this operation was trying to do.
     */
    val type: String,
    val result: LoadResult<out NpvrManager.NpvrOutcome?>,
)
