package app.home

import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The channel switch that [ChannelSwitchTask] starts on the main thread: the entered digits are
 * cleared and the channel of that number, when there is one, is opened.
 */
class ChannelSwitchCoroutine(
    private val owner: BaseActivity3,
    private val channel: Channel?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.enteredDigits = ""
        channel?.let { ChannelRepository.openChannel(owner, it, false) }
    }
}
