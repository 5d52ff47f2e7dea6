/*
 * Keeps the host activity's toolbar, logo view and hub tab bar in step with whichever fragment is
 * on top. onViewCreated registers a tab listener and a child back-stack listener, and
 * onDestroyView removes them. onResume and onHiddenChanged call updateAppBarLayout, which sets the
 * toolbar's scroll flags and can run updateToolbar. updateToolbar goes through refreshToolbar to
 * either the default-logo path or the title path. Both paths hand off to the top child while the
 * child back stack is non-empty, and they space logo writes at least 400 ms apart using
 * lastUpdateMillis.
 */
package app.content2

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import app.home.BackNavigable
import app.home.NavigationCallbacks
import app.mvp.view.BaseSettingsFragment
import app.resources11.DrawableIds
import app.resources11.ResourceIds
import app.resources11.StringIds2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.alrelio.raltetro.ui.home.HubsActivity
import app.events.Logger2 as Logger

abstract class BaseToolbarFragment : BaseSettingsFragment, BackNavigable, NavigationCallbacks {


    /**
     * Holds the elapsedRealtime of the last logo write; it starts at 0, so the first refresh runs
     * at once unless the device has been up for less than 400 ms.
     */
    @JvmField
    var lastUpdateMillis: Long = 0
    /**
     * Used by refreshDefaultLogo only when usesDefaultLogo is false, meaning hasCustomLogo
     * selected that path.
     */
    @JvmField
    var logoTitle: String? = null
    @JvmField
    var logoSubtitle: String? = null

    /**
     * When true, canGoBack (and so the up arrow) stays on even with an empty child back stack.
     */
    @JvmField
    var backNavigable = false
    /**
     * Passed to updateHomeButtonVisibility by updateToolbar and returned by canNavigateForward.
     */
    @JvmField
    var hubVisible = false

    constructor() : super()
    constructor(contentDescriptionId: Int) : super(contentDescriptionId)


    /**
     * The cast needs the toolbar to sit in an AppBarLayout. Scrollable fragments get scroll,
     * enter-always and snap flags, while 0 pins the toolbar in place.
     */
    fun updateAppBarLayout(forceUpdateToolbar: Boolean) {
        activity?.let {
            it.findViewById<Toolbar>(ResourceIds.toolbar)?.let { toolbar ->
                (toolbar.layoutParams as AppBarLayout.LayoutParams).apply {
                    scrollFlags = if (hasScrollableAppBar()) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                    else 0
                }
            }
        }

        // onResume passes !isHidden && isCurrentFragment, and onHiddenChanged passes !hidden.
        if (forceUpdateToolbar) {
            updateToolbar()
        }
    }

    /**
     * Only the host's current fragment and its last visible child, the topmost, are checked.
     * Fragments nested deeper never count as current.
     */
    fun isCurrentFragment(): Boolean {
        var currentFragment =
            (activity as? HubsView)?.supportFragmentManager2
        if (currentFragment === this) return true
        currentFragment = currentFragment?.childFragmentManager?.fragments?.lastOrNull { it.isVisible }
        return currentFragment === this
    }

    open fun onTabSelected(tab: TabLayout.Tab) = Unit

    @JvmField
    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Every fragment listens to the same shared tab bar, so only the visible one reacts.
            if (!isHidden) {
                this@BaseToolbarFragment.onTabSelected(tab)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    @JvmField
    val backStackListener = object : FragmentManager.OnBackStackChangedListener {
        override fun onBackStackChanged() {
            // Only the current fragment redraws, so fragments behind it can't overwrite the
            // toolbar.
            if (isCurrentFragment()) updateToolbar()
        }
    }

    /**
     * A CustomHubFragment gets a fixed toolbar, with scroll flags set to 0.
     */
    open fun hasScrollableAppBar(): Boolean = this !is app.ui5.CustomHubFragment

    /**
     * A lazy value caches its first result, so if activity is null on first access, null stays
     * cached for this instance.
     */
    @JvmField
    val tabBarLazy = lazy {
        (activity as? HubsActivity)?.tabBar
    }

    @JvmField
    val toolbarLogoLazy = lazy {
        (activity as? HubsActivity)?.toolbarLogo
    }

    /**
     * The logo view is hidden unless a subclass overrides this.
     */
    open fun toolbarLogoVisibility(): Int = View.GONE
    abstract fun usesDefaultLogo(): Boolean
    abstract fun hasCustomLogo(): Boolean
    abstract fun getCustomLogoText(): String

    /**
     * Order: logo content first, then logo visibility, the tab bar, and finally the up arrow taken
     * from canGoBack.
     */
    fun updateToolbar() {
        refreshToolbar()
        toolbarLogoLazy.value?.visibility = toolbarLogoVisibility()
        updateHomeButtonVisibility(hubVisible)
        (activity as? AppCompatActivity)?.apply {
            supportActionBar?.setDisplayHomeAsUpEnabled(canGoBack())
        }
    }

    fun refreshToolbar() {
        // If neither logo flag is set, the title comes from getCustomLogoText.
        if (usesDefaultLogo() || hasCustomLogo()) {
            refreshDefaultLogo()
        } else {
            refreshLogoWithTitle(getCustomLogoText())
        }
    }

    fun refreshLogoWithTitle(title: String) {
        when {
            isDetached -> Unit
            !isAdded -> Unit
            // Hands off to the last child only if it is a BaseToolbarFragment, and runs that
            // child's full updateToolbar.
            childFragmentManager.backStackEntryCount > 0 -> (childFragmentManager.fragments.lastOrNull() as? BaseToolbarFragment)?.updateToolbar()
            else -> {
                toolbarLogoLazy.value?.let { logoView ->
                    val currentUpdateMillis = SystemClock.elapsedRealtime()
                    // Example: last write at 1000, now 1150, so delay is 150 and the call is
                    // re-posted after 250 ms. At 1400 delay is 400 and the write proceeds. Each
                    // re-posted call re-checks attachment and currency.
                    val delay = currentUpdateMillis - lastUpdateMillis
                    when {
                        // Logo updates closer than 400 ms apart are re-posted for later
                        delay < 400 -> {
                            logoView.postDelayed(
                                { refreshLogoWithTitle(title) },
                                400 - delay
                            )
                        }

                        // lastUpdateMillis advances only on a real write; a non-current fragment
                        // only logs.
                        isCurrentFragment() -> {
                            lastUpdateMillis = currentUpdateMillis
                            logoView.setTitle(title)
                        }

                        else -> Logger.d("[$tag] updateToolbarLogoView() called with: isCurrentFragment = [${isCurrentFragment()}]")
                    }
                }
            }
        }
    }

    fun refreshDefaultLogo() {
        when {
            isDetached -> Unit
            !isAdded -> Unit
            // Unlike refreshLogoWithTitle, the child gets only refreshToolbar, not visibility or
            // up-arrow updates.
            childFragmentManager.backStackEntryCount > 0 -> (childFragmentManager.fragments.lastOrNull() as? BaseToolbarFragment)?.refreshToolbar()
            else -> {
                toolbarLogoLazy.value?.let { logoView ->
                    val currentUpdateMillis = SystemClock.elapsedRealtime()
                    val delay = currentUpdateMillis - lastUpdateMillis
                    when {
                        // Logo updates closer than 400 ms apart are re-posted for later
                        delay < 400 -> logoView.postDelayed({ refreshDefaultLogo() }, 400 - delay)
                        isCurrentFragment() -> {
                            lastUpdateMillis = currentUpdateMillis
                            when {
                                // Shows the app drawable with the app name; otherwise the
                                // logoTitle and logoSubtitle fields are used.
                                usesDefaultLogo() -> logoView.setLogo(DrawableIds.toolbar_logo, getString(StringIds2.s_app_name))
                                else -> {
                                    logoView.setLogoOrTitle(logoTitle, logoSubtitle)
                                }
                            }

                        }
                        else -> Logger.d("[$tag] updateToolbarLogoView() called with: isCurrentFragment = [${isCurrentFragment()}]")
                    }
                }
            }
        }
    }

    /**
     * The unchecked cast throws unless the activity is a HubsView, including when detached.
     */
    fun hideProgress() {
        (activity as HubsView).hideProgress()
    }

    fun showProgress() {
        (activity as HubsView).showProgress()
    }

    /**
     * Back navigation is never offered at this level; forward follows hubVisible.
     */
    final override fun canNavigateBack(): Boolean = false
    final override fun canNavigateForward(): Boolean = hubVisible
    final override fun canGoBack(): Boolean {
        return backNavigable || childFragmentManager.backStackEntryCount > 0
    }

    final override fun onBackPressed() {
        // Pops the child stack synchronously; with an empty stack nothing changes.
        childFragmentManager.popBackStackImmediate()
    }

    // Shows the hub tab bar only when requested, without child back stack and while this fragment is shown
    open fun updateHomeButtonVisibility(visible: Boolean) {
        // Checking host first avoids childFragmentManager, which throws when the fragment is not
        // attached.
        val hasChildBackStack = host != null && childFragmentManager.backStackEntryCount > 0
        (activity as? HubsActivity)?.tabBar?.visibility =
            if (!visible || hasChildBackStack || isHidden) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is forced only when this fragment is both shown and current.
        updateAppBarLayout(!isHidden && isCurrentFragment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HubsActivity)?.tabBar?.addOnTabSelectedListener(tabSelectedListener)
        childFragmentManager.addOnBackStackChangedListener(backStackListener)
    }


    open fun showError(message: String, isRealError: Boolean) {
        val currentActivity = activity
        currentActivity as HubsView
        // Posting to the UI thread lets callers report errors from background threads.
        currentActivity.runOnUiThread {
            currentActivity.showError(message)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible forces a toolbar update; hiding only resets scroll flags.
        updateAppBarLayout(!hidden)
    }

    override fun onDestroyView() {
        (activity as? HubsActivity)?.tabBar?.removeOnTabSelectedListener(tabSelectedListener)
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        super.onDestroyView()
    }

}
