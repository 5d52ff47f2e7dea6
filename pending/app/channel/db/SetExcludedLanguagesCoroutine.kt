package app.channel.db

import com.alrelio.raltetro.base.channel.ChannelsManager

/**
 * Suspends until ChannelsManager.refreshVisibleChannels returns; no list is passed from here.
 */
suspend fun setExcludedLanguagesCoroutine() {
    ChannelsManager.refreshVisibleChannels()
}
