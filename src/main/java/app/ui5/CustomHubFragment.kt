/*
 * Home-avenues fragment for the customhub layout that shows neither the default nor a custom logo
 * and reports its logo text from a lazily found value.
 */
package app.ui5

import app.card.ViewFinder
import app.content2.HomeAvenuesBaseFragment
import app.resources11.LayoutIds
import app.ui.home.FragmentLauncher

class CustomHubFragment : HomeAvenuesBaseFragment(LayoutIds.customhub_fragment, "customhub") {
	private val customLogoText by lazy(ViewFinder(14, this))

	override fun usesDefaultLogo(): Boolean = false

	override fun hasCustomLogo(): Boolean = false

	/**
	 * The lazy value is looked up on first use and cast to String here.
	 */
	override fun getCustomLogoText(): String = customLogoText as String

	companion object: FragmentLauncher(CustomHubFragment::class.java)
}
