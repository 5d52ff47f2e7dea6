/*
 * Sets up the shared home-avenues fragment for the "homeavenues" screen with the default logo and
 * no custom logo, and supplies logo text from a string resource; KEY lets launch code create the
 * fragment by class.
 */
package com.alrelio.raltetro.ui.home

import app.content2.HomeAvenuesBaseFragment
import app.resources11.LayoutIds
import com.alrelio.raltetro.R
import app.ui.home.FragmentLauncher

class HomeAvenuesFragment : HomeAvenuesBaseFragment(LayoutIds.home_avenues_fragment, "homeavenues") {

    /**
     * Lazy, so the resource is read the first time the text is asked for, once the fragment has a
     * context.
     */
    private val logoText by lazy { getString(R.string.home_avenues_logo_text) }

    override fun usesDefaultLogo() = true
    override fun hasCustomLogo() = false
    override fun getCustomLogoText() = logoText

    class HomeAvenuesFragmentKey(clazz: Any) : FragmentLauncher(clazz)

    companion object {
        val KEY = HomeAvenuesFragmentKey(HomeAvenuesFragment::class.java)
    }
}
