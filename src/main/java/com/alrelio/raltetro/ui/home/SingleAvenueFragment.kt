/*
 * Sets up the shared home-avenues fragment for the "singleavenue" screen with a custom logo whose
 * text is taken from the fragment's "hub_key" argument; KEY lets launch code create it by class.
 */
package com.alrelio.raltetro.ui.home

import app.content2.HomeAvenuesBaseFragment
import app.resources11.LayoutIds
import app.ui.home.FragmentLauncher

class SingleAvenueFragment : HomeAvenuesBaseFragment(LayoutIds.home_avenues_fragment, "singleavenue") {

    /**
     * Falls back to an empty string when the arguments or that key are missing.
     */
    private val logoText by lazy { arguments?.getString("hub_key") ?: "" }

    override fun usesDefaultLogo() = false
    override fun hasCustomLogo() = true
    override fun getCustomLogoText() = logoText

    class SingleAvenueFragmentKey(clazz: Any) : FragmentLauncher(clazz)

    companion object {
        val KEY = SingleAvenueFragmentKey(SingleAvenueFragment::class.java)
    }
}
