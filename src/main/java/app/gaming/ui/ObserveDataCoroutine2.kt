/*
 * Collects the repository's playerErrors flow into an EulaStateCollector, suspending until the
 * flow completes or the calling coroutine is cancelled.
 */
package app.gaming.ui

/**
 * Collects the repository's player errors with an [EulaStateCollector].
 */
internal class ObserveDataCoroutine2(
    private val activity: GameStartingBaseActivity,
) {

    suspend operator fun invoke() {
        with(activity) {
            with(viewModel) {
                repository.playerErrors
                    .collect(
                        EulaStateCollector(
                            activity = this@ObserveDataCoroutine2.activity,
                            activityHelper = this@ObserveDataCoroutine2.activity,
                        )
                    )
            }
        }
    }
}
