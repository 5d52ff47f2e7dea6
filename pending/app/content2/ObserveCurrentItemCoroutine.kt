package app.content2

import com.alrelio.raltetro.ui.home.HubsActivity
import kotlinx.coroutines.flow.FlowCollector
import tv.viewmodel.HubsActivityViewModel

/**
 * Suspends while the flow is collected, passing every current item to the picture-in-graphic.
 */
public suspend fun HubsActivity.observeCurrentItem() {
    getViewModel().getCurrentItemFlow().collect(CurrentItemEmitter(this))
}

private class CurrentItemEmitter(
    private val host: HubsActivity,
) : FlowCollector<HubsActivityViewModel.CurrentItem?> {
    /**
     * A null item passes null data; with no picture-in-graphic the emission is ignored.
     */
    override suspend fun emit(value: HubsActivityViewModel.CurrentItem?) =
        host.getPictureInGraphic()?.setPlayData(value?.previewConfig, value?.tileData) ?: Unit
}
