/*
 * What the shrinker merged into PlayerClickListener from library classes (the consent SDK's and the programme
 * guide's own click handlers, selectors 1, 2, 3, 4, else). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it waits in unbuilt/ while PlayerClickListener builds without it.
 */
package app.card

import android.view.View
import com.egeniq.androidtvprogramguide.util.OptionButton
import io.didomi.sdk.P
import io.didomi.sdk.X8
import io.didomi.sdk.x9_2
import kotlin.jvm.functions.Function0 as Action

class PlayerClickListenerMergedParts(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      1 -> P.j(target as P, v)
      2 -> X8.T0(target as X8, v)
      3 -> io.didomi.sdk.notice.ctv.a_2.U0(target as io.didomi.sdk.notice.ctv.a_2, v)
      4 -> x9_2.m(v, target as Action)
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
