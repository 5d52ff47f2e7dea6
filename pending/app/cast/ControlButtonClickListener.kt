package app.cast

import android.view.View
import app.resources.CastEventBus
import app.resources.CastIds
import com.alrelio.player.cast.ui.PlayerControlEvent

class ControlButtonClickListener: android.view.View.OnClickListener {

    override fun onClick(v: View) {
        // The action comes from the view's tag, compared by equality against the CastIds button
        // types. This lets one shared instance serve every control button. A view with no tag or
        // an unknown tag emits nothing.
        when {
            (v.tag == CastIds.cast_button_type_play_pause_toggle) -> {
                CastEventBus.emit(PlayerControlEvent.PlayPauseToggle)
            }

            (v.tag == CastIds.cast_button_type_skip_previous) -> {
                CastEventBus.emit(PlayerControlEvent.SkipPrevious)
            }

            (v.tag == CastIds.cast_button_type_skip_next) -> {
                CastEventBus.emit(PlayerControlEvent.SkipNext)
            }

            (v.tag == CastIds.cast_button_type_rewind_30_seconds) -> {
                CastEventBus.emit(PlayerControlEvent.Rewind30)
            }

            (v.tag == CastIds.cast_button_type_forward_30_seconds) -> {
                CastEventBus.emit(PlayerControlEvent.Forward30)
            }

            (v.tag == CastIds.cast_button_type_mute_toggle) -> {
                CastEventBus.emit(PlayerControlEvent.MuteToggle)
            }

            (v.tag == CastIds.cast_button_type_closed_caption) -> {
                CastEventBus.emit(PlayerControlEvent.ClosedCaptionsToggle)
            }
        }
    }

}
