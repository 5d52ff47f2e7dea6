/*
 * Suspends for as long as the activity's observeSecondFlow runs, and does nothing else.
 */
package app.gaming.ui

suspend fun observeDataCoroutine(activity: GameStartingBaseActivity) {
    activity.observeSecondFlow()
}
