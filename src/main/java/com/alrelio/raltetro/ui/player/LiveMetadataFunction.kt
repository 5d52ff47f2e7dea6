/*
 * Replaces the controls view's EPG metadata updater with a new one once the player is ready and
 * its current item carries metadata. The new updater reports through updateLiveMetadata.
 */
package com.alrelio.raltetro.ui.player

import app.player3.EpgMetadataUpdater

internal class LiveMetadataFunction(private val receiver: PlayerControlsView2) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            val player = player ?: return
            if (!player.isReady) return
            val playerSource = player.currentMediaItem ?: return
            val epg = playerSource.metadata ?: return
            // The previous updater is released before being overwritten, so this path leaves only
            // one active updater.
            epgMetadataUpdater?.release()
            epgMetadataUpdater =
                EpgMetadataUpdater(context, viewModel?.playerData?.channel, epg, player, ::updateLiveMetadata)
        }
    }
}
