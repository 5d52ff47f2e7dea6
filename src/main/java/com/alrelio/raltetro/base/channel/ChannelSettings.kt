package com.alrelio.raltetro.base.channel

/**
 * What the visible channels offer to the guide: replay (catch-up) and start-over, each enabled when
 * at least one visible channel has it.
 */
object ChannelSettings {
    @JvmStatic
    fun isReplayEnabled(): Boolean = ChannelListManager.visibleChannels.any { it.isCatchupEnabled() }

    @JvmStatic
    fun isStartOverEnabled(): Boolean = ChannelListManager.visibleChannels.any { it.hasStartoverCatchup() }
}
