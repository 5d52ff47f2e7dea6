/*
 * Suspend block that resumes by calling the activity's observeFourthFlow.
 */
package app.gaming.ui

class ResumeSessionAction(private val activity: GameStartingBaseActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.observeFourthFlow()
    }
}
