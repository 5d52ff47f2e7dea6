package app.hubs

import android.view.View
import androidx.fragment.app.Fragment
import app.mvp.view.ProgressView
import com.alrelio.raltetro.ui.home.HubsActivity

/**
 * Base of a screen shown in the hubs' container: what the toolbar shows for it (title, logo, back
 * and search buttons) and its progress, which a screen shows through showLoading.
 */
abstract class BaseHubFragment : Fragment(), ProgressView {
    open fun getScreenTitle(): String = ""

    open fun hasLogo(): Boolean = true

    open fun hasBackButton(): Boolean = true

    open fun hasSearchButton(): Boolean = true

    open fun showLoading(messageRes: Int, loading: Boolean) {}

    override fun showProgress() = showLoading(0, true)

    override fun hideProgress() = showLoading(0, false)

    override fun onResume() {
        super.onResume()
        if (!isHidden) showInToolbar()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) showInToolbar()
    }

    /** Shown, the screen has the hubs' toolbar to itself: its title (where it has no logo) in place of the hidden hub's tabs, which the hub puts back as it shows again. */
    private fun showInToolbar() {
        val hubs = activity as? HubsActivity ?: return
        hubs.tabBar?.visibility = View.GONE
        if (!hasLogo()) hubs.toolbarLogo?.setTitle(getScreenTitle())
    }
}
