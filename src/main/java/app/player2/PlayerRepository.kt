package app.player2

import app.feed10.PlaybackUrlLifecycle

interface PlayerRepository {
    /**
     * Lookup in suspend style: the URL to play for [url] on [playerTarget], or null.
     */
    suspend fun getPlaybackUrl(url: String, playerTarget: PlayerViewModel.PlayerTarget): String?

    fun getPlaybackHandle(url: String, playerTarget: PlayerViewModel.PlayerTarget, addCallback: PlaybackUrlLifecycle): PlayerListener?
}
