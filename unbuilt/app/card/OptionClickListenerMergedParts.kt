/*
 * What the shrinker merged into OptionClickListener from library classes (the consent SDK's and the programme
 * guide's own click handlers, selectors 2, 3, 4, 5, 6, else). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it waits in unbuilt/ while OptionClickListener builds without it.
 */
package app.card

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.didomi.sdk.J6
import io.didomi.sdk.P
import io.didomi.sdk.X8
import io.didomi.sdk.q8_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import app.resources8.DayPickerListener
import app.resources8.StringRes

class OptionClickListenerMergedParts(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      2 -> J6.T0(target as J6, v)
      3 -> P.l(target as P, v)
      4 -> X8.S0(target as X8, v)
      5 -> io.didomi.sdk.notice.ctv.a_2.T0(target as io.didomi.sdk.notice.ctv.a_2, v)
      6 -> q8_2.s(target as DidomiTVSwitch, v)
      else -> channelListOptionButtonSetup(target, v)
    }
  }
  /**
   * Shows the day and time selector of the given programme guide.
   */
  private fun channelListOptionButtonSetup(target: Any, view: View) {
    val this_ = target as com.egeniq.androidtvprogramguide.a_2
    // The dialog takes the clicked view's context. The labels come from b1(), so E must be an
    // index into that list, or -1 for no checked item.
    AlertDialog.Builder(view.context)
      .setTitle(StringRes.s_programguide_day_time_selector_title)
      .setSingleChoiceItems(
        this_.b1().map { it.label }.toTypedArray(),
        this_.E,
        DayPickerListener(this_, 0),
      )
      .show()
  }
}
