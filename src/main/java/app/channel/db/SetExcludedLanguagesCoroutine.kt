package app.channel.db

import com.alrelio.raltetro.base.channel.ChannelListManager

/**
 * Suspends until ChannelListManager.applyLanguageFilter returns; no list is passed from here.
 */
suspend fun setExcludedLanguagesCoroutine() {
    ChannelListManager.applyLanguageFilter()
}
