/*
 * What the shrinker merged into ClickActionListener from library classes (the consent SDK's and the programme
 * guide's own click handlers, selectors 2, 3, 4). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it waits in unbuilt/ while ClickActionListener builds without it.
 */
package app.card

import android.view.View
import io.didomi.sdk.Q7
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity

class ClickActionListenerMergedParts(val kind: Int, val target: Any) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      2 -> Q7.T0(target as Q7, v)
      3 -> io.didomi.sdk.notice.ctv.a_2.V0(target as io.didomi.sdk.notice.ctv.a_2, v)
      4 -> TVPreferencesDialogActivity.p1(target as TVPreferencesDialogActivity, v)
    }
  }

}
