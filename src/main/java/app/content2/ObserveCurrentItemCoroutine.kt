/*
 * Connects the hubs activity's picture-in-graphic to the view model's current item.
 * observeCurrentItem collects the current-item flow, and each emitted item hands its preview
 * config and tile data to the picture-in-graphic; a null item passes nulls for both.
 */
package app.content2

import com.alrelio.raltetro.ui.home.HubsActivity
import kotlinx.coroutines.flow.FlowCollector
import tv.viewmodel.HubsActivityViewModel

/**
 * Suspends while collecting, so it runs until the calling coroutine is cancelled or the flow
 * completes.
 */
public suspend fun HubsActivity.observeCurrentItem() {
    getViewModel().getCurrentItemFlow().collect(CurrentItemEmitter(this))
}

private class CurrentItemEmitter(
    private val host: HubsActivity,
) : FlowCollector<HubsActivityViewModel.CurrentItem?> {
    /**
     * Without a picture-in-graphic the item is ignored.
     */
    override suspend fun emit(value: HubsActivityViewModel.CurrentItem?) =
        host.getPictureInGraphic()?.setPlayData(value?.previewConfig, value?.tileData) ?: Unit
}

/** The activity's view model, shared with the fragments of the hubs (activity scope). */
private fun HubsActivity.getViewModel() =
    androidx.lifecycle.ViewModelProvider(this)[HubsActivityViewModel::class.java]

private fun HubsActivityViewModel.getCurrentItemFlow() = currentItemFlow

/** Plays the current item's preview in the picture-in-graphic. */
private fun com.alrelio.raltetro.ui.custom.PictureInGraphic.setPlayData(
    previewConfig: com.alrelio.raltetro.base.data.model.WidgetConfig.PreviewConfig?, tileData: app.tile.TileData?
) = com.alrelio.raltetro.ui.custom.PictureInGraphic.setPlayData(this, tileData, previewConfig)
