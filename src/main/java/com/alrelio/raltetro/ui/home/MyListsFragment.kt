/*
 * Sets up the shared home-avenues fragment for the "mylists" screen with neither the default nor a
 * custom logo; the logo text comes from the my-list label resource, and KEY lets launch code
 * create the fragment by class.
 */
package com.alrelio.raltetro.ui.home

import app.content2.HomeAvenuesBaseFragment
import app.resources11.LayoutIds
import com.alrelio.raltetro.R
import app.ui.home.FragmentLauncher

class MyListsFragment : HomeAvenuesBaseFragment(LayoutIds.home_avenues_fragment, "mylists") {

    private val logoText by lazy { getString(R.string.my_list_label) }

    override fun usesDefaultLogo() = false
    override fun hasCustomLogo() = false
    override fun getCustomLogoText() = logoText

    class MyListsFragmentKey(clazz: Any) : FragmentLauncher(clazz)

    companion object {
        val KEY = MyListsFragmentKey(MyListsFragment::class.java)
    }
}
