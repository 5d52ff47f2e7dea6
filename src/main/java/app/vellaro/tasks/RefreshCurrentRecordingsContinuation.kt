/*
 * Exposes the manager's current-recordings refresh as a callable returning its flag.
 */
package app.vellaro.tasks

class RefreshCurrentRecordingsContinuation(private val manager: NpvrManager) {
    suspend operator fun invoke(): Boolean = manager.refreshCurrentRecordings()
}
