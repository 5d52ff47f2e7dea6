/*
 * Passes every castCapabilities update from the activity's repository to a
 * CastCapabilitiesCollector, suspending while it collects.
 */
package app.gaming.ui

class ObserveDataCollector(private val activity: GameStartingBaseActivity) {
    suspend operator fun invoke() {
        val vm = activity.viewModel
        vm.repository.castCapabilities.updates.collect(CastCapabilitiesCollector(activity))
    }
}
