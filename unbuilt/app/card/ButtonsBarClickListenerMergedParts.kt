/*
 * What the shrinker merged into ButtonsBarClickListener from library classes (the consent SDK's and the programme
 * guide's own click handlers, selectors 1, 2, else). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it waits in unbuilt/ while ButtonsBarClickListener builds without it.
 */
package app.card

import android.view.View
import io.didomi.sdk.P
import io.didomi.sdk.h5_2
import io.didomi.sdk.view.ctv.DidomiTVSwitch

class ButtonsBarClickListenerMergedParts(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      1 -> P.m(target as P, v)
      2 -> h5_2.X0(target as h5_2, v)
      else -> DidomiTVSwitch.b(target as DidomiTVSwitch, v)
    }
  }

}
