/*
 * Acts on load-state changes only once the state is complete and the fragment is visible. With no
 * rows, it reloads if a reload is pending; with rows, it either runs the pending setup or applies
 * the pending rows.
 */
package app.ui.home2

import androidx.lifecycle.Observer
import app.login2.LoadState
import app.login2.LoginStateManager

internal class StateObserver(
    private val browseFragment: BrowseFragment
) : Observer<LoadState> {
    override fun onChanged(state: LoadState) {
        if (!LoginStateManager.isCompleteState(state)) return
        if (browseFragment.isHidden) return
        val rows = browseFragment.rows
        if (rows.isEmpty()) {
            if (browseFragment.pendingReload) {
                browseFragment.reloadRows()
            }
        } else {
            if (browseFragment.pendingSetup) {
                // The flag is cleared first so later complete states take the update branch.
                browseFragment.pendingSetup = false
                browseFragment.setupRows()
                browseFragment.showContent()
            } else {
                browseFragment.updateRows(browseFragment.pendingRows, false)
                browseFragment.refreshAdapter()
            }
        }
    }
}
