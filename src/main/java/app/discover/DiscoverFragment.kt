/*
 * Shows the discover screen through HomeAvenuesBaseFragment with its own layout and the key
 * "discover", and replaces the toolbar's default logo with the discover hub's name as plain text.
 */
package app.discover

import app.content2.HomeAvenuesBaseFragment
import app.resources11.LayoutIds
import app.ui.home.FragmentLauncher

class DiscoverFragment : HomeAvenuesBaseFragment(LayoutIds.discover_fragment, "discover") {

    companion object : FragmentLauncher(DiscoverFragment::class.java)
    /**
     * Resolved on first read and then reused, so getString runs only once per fragment instance.
     */
    private val label:String by lazy { getLabel() }
    override fun usesDefaultLogo() =  false

    override fun hasCustomLogo() = false

    override fun getCustomLogoText(): String = label

    override fun hasScrollableAppBar(): Boolean = false
}

/** The discover hub's name, shown as the toolbar's logo text. */
private fun DiscoverFragment.getLabel(): String = getString(app.resources11.StringIds2.s_hub_discover)
