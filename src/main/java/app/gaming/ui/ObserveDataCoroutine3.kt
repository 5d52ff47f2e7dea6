/*
 * Suspend function object that runs the activity's observeThirdFlow when invoked.
 */
package app.gaming.ui

class ObserveDataCoroutine3(private val activity: GameStartingBaseActivity) :
    suspend () -> Unit
{
    override suspend fun invoke() {
        activity.observeThirdFlow()
    }
}
