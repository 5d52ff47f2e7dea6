/*
 * What the shrinker merged into ControlClickListener from library classes (the consent SDK's and the programme
 * guide's own click handlers, selectors 1, 2). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it waits in unbuilt/ while ControlClickListener builds without it.
 */
package app.card

import android.view.View
import io.didomi.sdk.P6
import io.didomi.sdk.view.ctv.DidomiTVSwitch
import io.didomi.sdk.y0_2

class ControlClickListenerMergedParts(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      1 -> P6.s(target as DidomiTVSwitch, v)
      2 -> y0_2.S0(target as y0_2, v)
    }
  }

}
