/*
 * Callback that takes an EPG entry, possibly null, and hands it to the fragment's
 * updateLiveMetadata in a coroutine on the fragment's lifecycleScope, so the work is cancelled
 * with that lifecycle.
 */
package com.alrelio.raltetro.ui.player.tv

import androidx.lifecycle.lifecycleScope
import com.alrelio.player.common.Player2
import kotlinx.coroutines.launch

internal class LiveMetadataUpdater internal constructor(
    val fragment: PlayerFragment
) : (Player2.DrmInfo.EpgEntry?) -> Unit {
    override fun invoke(info: Player2.DrmInfo.EpgEntry?) {
        fragment.lifecycleScope.launch {
            fragment.updateLiveMetadata(info)
        }
    }
}
