/*
 * Ignores each emitted list's contents and asks pelmeMex to look up the next episode.
 */
package com.alrelio.raltetro.ui.player

import kotlinx.coroutines.flow.FlowCollector

internal class PelmeMexCollector<T>(private val activity: PlayerActivity2) :
    FlowCollector<List<*>?> {
    override suspend fun emit(value: List<*>?) {
        activity.pelmeMex.findNextEpisode()
    }
}
