package app.hubs

import androidx.fragment.app.Fragment
import app.mvp.view.ProgressView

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
}
