/*
 * Exposes the manager's future-recordings refresh as a callable returning its flag.
 */
package app.vellaro.tasks

class RefreshFutureRecordingsContinuation(private val manager: NpvrManager) {
    suspend operator fun invoke(): Boolean = manager.refreshFutureRecordings()
}
