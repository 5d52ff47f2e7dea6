/*
 * A Runnable that performs one of two deferred updates, picked by the constructor that built it
 * and stored in kind. Kind 0 passes code and payload on to its target's b.a. Kind 1 reads a
 * PlayerData payload and, depending on code, updates two view-model values of a PlayerActivity2.
 */
package app.player.update

import app.contracts.ContextCheck
import app.playback.PlaybackInfo
import app.player2.PlayerData
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.raltetro.ui.player.PlayerActivity2

class PlayerUpdateTask private constructor(val kind: Int, val code: Int, val target: Any, val payload: Any?) : Runnable {

    constructor(target: androidx.profileinstaller.b_2, code: Int, payload: Any?) : this(0, code, target, payload)

    constructor(target: PlayerActivity2, payload: PlaybackInfo?, code: Int) : this(1, code, target, payload)

    override fun run() {
        when (kind) {
            0 -> {
                val target = target as androidx.profileinstaller.b_2
                target.b.a(code, payload)
            }
            else -> {
                val activity = target as PlayerActivity2
                val data = payload as PlayerData

                // Only codes 0 and 22 refresh channelSwipeIntroId from the payload.
                if (code == 0 || code == 22) {
                    activity.viewModel.channelSwipeIntroId.value = data.locationPlaybackDisabled
                }

                // Codes 0, 21 and 4 take effect only while the player is active. The check is the
                // channel, narrowed to the feed item when one exists, and is nulled if not
                // available to the activity. For example, code 21 with an unavailable item sets
                // brightnessIntroId to null.
                if (activity.player.isActive() && (code == 0 || code == 21 || code == 4)) {
                    val item = data.locationContext?.feedItem
                    var check: ContextCheck? = data.channel
                    if (item != null)
                        check = data.channel.createItemContext(item)
                    if (check != null && !check.isAvailable(activity))
                        check = null
                    activity.viewModel.brightnessIntroId.value = check
                }
            }
        }
    }
}
