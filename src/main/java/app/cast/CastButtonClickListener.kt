/*
 * Turns a click on a cast control button into a player control event. The button's tag is compared
 * against seven view ids, and the singleton event for the matching id is emitted on the shared
 * cast event bus. A tag that matches none of them emits nothing.
 */
package app.cast

import android.view.View
import app.resources.CastEventBus
import app.resources6.ViewIds as CastIds
import com.alrelio.player.cast.ui.PlayerControlEvent

/**
 * Maps a cast button's tag to the matching player control event.
 */
class CastButtonClickListener(
) : View.OnClickListener {

    override fun onClick(view: View) {
        // `when` compares the tag by equality, so each button's tag must hold one of these ids;
        // the view's own id is not checked.
        when (view.tag) {
            CastIds.cast_button_type_play_pause_toggle -> {
                CastEventBus.actions.apply {
                    // Each event is a shared INSTANCE, so repeated clicks on the same button emit
                    // the same object.
                    CastEventBus.emit(PlayerControlEvent.PlayPauseToggle.INSTANCE)
                }
            }
            CastIds.cast_button_type_skip_previous -> {
                CastEventBus.actions.apply {
                    CastEventBus.emit(PlayerControlEvent.SkipPrevious.INSTANCE)
                }
            }
            CastIds.cast_button_type_skip_next -> {
                CastEventBus.actions.apply {
                    CastEventBus.emit(PlayerControlEvent.SkipNext.INSTANCE)
                }
            }
            CastIds.cast_button_type_rewind_30_seconds -> {
                CastEventBus.actions.apply {
                    CastEventBus.emit(PlayerControlEvent.Rewind30.INSTANCE)
                }
            }
            CastIds.cast_button_type_forward_30_seconds -> {
                CastEventBus.actions.apply {
                    CastEventBus.emit(PlayerControlEvent.Forward30.INSTANCE)
                }
            }
            CastIds.cast_button_type_mute_toggle -> {
                CastEventBus.actions.apply {
                    CastEventBus.emit(PlayerControlEvent.MuteToggle.INSTANCE)
                }
            }
            CastIds.cast_button_type_closed_caption -> {
                CastEventBus.actions.apply {
                    CastEventBus.emit(PlayerControlEvent.ClosedCaptionsToggle.INSTANCE)
                }
            }
        }
    }
}
