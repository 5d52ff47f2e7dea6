/*
 * Turns a click on a cast control button into a player control event published on CastEventBus.
 * The view's tag is checked against seven button-type ids in order, and the first match emits that
 * event's single instance.
 */
package app.cast

import android.view.View
import app.resources.CastEventBus
import app.resources6.ViewIds as CastIds
import com.alrelio.player.cast.ui.PlayerControlEvent

class ControlButtonClickListener: android.view.View.OnClickListener {

    override fun onClick(v: View) {
        // The tag is compared with equals, so a null tag or a tag matching none of the seven ids
        // emits no event.
        when {
            (v.tag == CastIds.cast_button_type_play_pause_toggle) -> {
                CastEventBus.emit(PlayerControlEvent.PlayPauseToggle.INSTANCE)
            }

            (v.tag == CastIds.cast_button_type_skip_previous) -> {
                CastEventBus.emit(PlayerControlEvent.SkipPrevious.INSTANCE)
            }

            (v.tag == CastIds.cast_button_type_skip_next) -> {
                CastEventBus.emit(PlayerControlEvent.SkipNext.INSTANCE)
            }

            (v.tag == CastIds.cast_button_type_rewind_30_seconds) -> {
                CastEventBus.emit(PlayerControlEvent.Rewind30.INSTANCE)
            }

            (v.tag == CastIds.cast_button_type_forward_30_seconds) -> {
                CastEventBus.emit(PlayerControlEvent.Forward30.INSTANCE)
            }

            (v.tag == CastIds.cast_button_type_mute_toggle) -> {
                CastEventBus.emit(PlayerControlEvent.MuteToggle.INSTANCE)
            }

            (v.tag == CastIds.cast_button_type_closed_caption) -> {
                CastEventBus.emit(PlayerControlEvent.ClosedCaptionsToggle.INSTANCE)
            }
        }
    }

}
