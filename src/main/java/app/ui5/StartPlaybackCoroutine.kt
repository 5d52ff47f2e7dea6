/*
 * Suspending wrapper that selects the given channel through ChannelListManager.
 */
package app.ui5

import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.Channel

suspend fun startPlaybackCoroutine(channel: Channel) {
	ChannelListManager.selectChannel(channel)
}
