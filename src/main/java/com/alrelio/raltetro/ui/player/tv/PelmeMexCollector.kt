/*
 * Flow collector that ignores each emitted value and asks the fragment's pelmeMex to find the next
 * episode.
 */
package com.alrelio.raltetro.ui.player.tv

import kotlinx.coroutines.flow.FlowCollector

internal class PelmeMexCollector<T>(
    val fragment: PlayerFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        fragment.pelmeMex.findNextEpisode()
    }
}
