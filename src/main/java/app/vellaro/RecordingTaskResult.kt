package app.vellaro

/**
 * How a deletion over the recordings list ended: whether the reloaded list is empty, so the
 * screen can show its empty state.
 */
data class RecordingTaskResult(val screenIsEmpty: Boolean)

typealias DeleteResult = RecordingTaskResult
