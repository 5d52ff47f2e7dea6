package app.card

import android.view.View
import com.egeniq.androidtvprogramguide.util.OptionButton
import com.alrelio.raltetro.ui.card.ButtonsBarView
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import io.didomi.sdk.P
import io.didomi.sdk.X8
import io.didomi.sdk.x9_2
import kotlin.jvm.functions.Function0 as Action

/** Click listener whose [kind] selects the action performed on [target]. */
class PlayerClickListener(val kind: Int, val target: Any) :
  View.OnClickListener {
  override fun onClick(v: View) {
    when(kind) {
      0 -> {
        val this_ = target as ButtonsBarView
        this_.presenter.requestRecording(this_.context)
      }

      1 -> P.j(target as P, v)
      2 -> X8.T0(target as X8, v)
      3 -> io.didomi.sdk.notice.ctv.a_2.U0(target as io.didomi.sdk.notice.ctv.a_2, v)
      4 -> x9_2.m(v, target as Action)
      5 -> {
        val controls = (target as PlayerControlsView2)
        // The controls are hidden before the callback, so they stay hidden even when callbackExt
        // is null.
        controls.setControlsVisibility(false, false, false, false)
        controls.callbackExt?.onNextEpisodeClicked()
      }
      else -> channelChangeActionHandler(target)
    }
  }
  private fun channelChangeActionHandler(target: Any) {
    val guide = target as com.egeniq.androidtvprogramguide.a_2
    // B is cleared before either branch runs.
    guide.B = false
    // K.value must be a non-null OptionButton, or the cast throws.
    if ((guide.K.value as OptionButton).option == OptionButton.a_2.JUMP_TO_EVENING) {
      // For JUMP_TO_EVENING, E takes u before U0() is read and passed to S0.
      guide.E = guide.u
      guide.S0(guide.U0(), true)
    } else {
      com.egeniq.androidtvprogramguide.a_2.T0(guide, false, guide.U0(), 1)
    }
  }
}
