/*
 * Base fragment for home hub screens. It ties the activity's tab layout, toolbar logo and a child
 * back stack to this fragment's visibility. A tab listener and a back-stack listener are
 * registered when the view is created and removed when it is destroyed. The tab bar and logo are
 * refreshed on resume, but only when this fragment is the top visible child. They are also
 * refreshed whenever the fragment is unhidden. Back presses pop child entries. The public flags
 * set how the logo and back handling behave.
 */
package app.ui.home2

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.alrelio.raltetro.ui.home.HubsActivity

import app.mvp.view.FocusableBrowseFragment
import app.content2.TabViews
import app.dialogs.setVisible
import app.content2.HubsView as HubLoader
import app.content2.HubsPresenter
import app.home.BackNavigable
import app.home.NavigationCallbacks
import com.alrelio.raltetro.R

open class HomeAvenuesBaseFragment : FocusableBrowseFragment(),
        BackNavigable,
        NavigationCallbacks,
        HubsPresenter {

    /**
     * Registered on the child fragment manager in onViewCreated and removed in onDestroyView.
     */
    val childFragmentListener = BackStackListener(this)

    @JvmField
    var showLogo: Boolean = false
    @JvmField
    var logoUrl: String? = null
    @JvmField
    var backOverride: Boolean = false

    /**
     * Resolved once on first use, then reused. It is null when the activity does not provide
     * TabViews.
     */
    private val logoView by lazy { (activity as? TabViews)?.getLeftIcon() }

    val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) {
            // Ignore
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // Ignore
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // A hidden fragment ignores selections, so only a shown fragment reacts to the shared
            // tab layout.
            if (isHidden) return
            selectTab(tab)
        }
    }

    final override fun onBackPressed() {
        childFragmentManager.popBackStack()
    }

    final override fun canGoBack(): Boolean {
        // Either flag is enough. For example, one child back-stack entry with backOverride false
        // still gives true.
        return backOverride || childFragmentManager.backStackEntryCount > 0
    }

    final override fun canNavigateBack(): Boolean = showLogo

    override fun canNavigateForward(): Boolean = selectedPosition == 0

    override fun onAttach() {
        // The second argument is true only when the current position is below 5. For example, from
        // position 3 it is true, and from 7 it is false.
        setSelectedPosition(0, selectedPosition < 5)
    }

    override fun isReady(): Boolean {
        val adapter = verticalGridView.adapter
        // A missing or empty grid adapter means the fragment is not ready. Otherwise readiness is
        // whatever the initial focus request returns.
        return if (adapter == null || adapter.itemCount == 0) false else requestInitialFocus()
    }

    fun showProgress() {
        (activity as HubLoader).showProgress()
    }

    fun hideProgress() {
        (activity as HubLoader).hideProgress()
    }

    fun showError(message: String, loginError: Boolean) {
        val activity: Activity? = activity
        activity as HubLoader
        // The error is posted to the activity's UI thread.
        activity.runOnUiThread(androidx.lifecycle.ShowErrorRunnable(8, activity, message))
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            // Prevents a fragment that is covered by a sibling from overwriting the toolbar and
            // tabs.
            if (isTopVisibleChild()) {
                loadToolbarLogo()
                updateTabLayout(showLogo)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadToolbarLogo()
            updateTabLayout(showLogo)
        }
    }

    fun isTopVisibleChild(): Boolean {
        val current = (activity as? HubLoader)?.getSupportFragmentManager2()
        // A fragment returned directly by the activity is treated as topmost.
        if (current === this) {
            return true
        }
        // check if topmost visible child or not.
        val children = current?.childFragmentManager?.fragments ?: return false
        // The last visible child counts as topmost; null entries are skipped.
        val top = children.lastOrNull { it != null && it.isVisible }
        return top === this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? HubsActivity)?.tabLayout?.addOnTabSelectedListener(tabSelectedListener)
        // Adds the back-stack listener, balanced by the removal in onDestroyView.
        childFragmentManager.addOnBackStackChangedListener(childFragmentListener)
    }

    override fun onDestroyView() {
        val activity = activity as? HubsActivity
        val tabLayout = activity?.tabLayout
        tabLayout?.removeOnTabSelectedListener(tabSelectedListener)
        // Listeners are detached before super.onDestroyView so they do not outlive the view.
        childFragmentManager.removeOnBackStackChangedListener(childFragmentListener)
        super.onDestroyView()
    }

    open fun selectTab(tab: TabLayout.Tab) {
        // Deliberately empty
    }

    fun updateTabLayout(show: Boolean) {
        // Any child back-stack entry hides the tabs. Visibility is show AND no child entries AND
        // not hidden, so showing false alone hides them.
        val childHasOverrides = this.host != null && childFragmentManager.backStackEntryCount > 0
        val activity = activity as? HubsActivity
        val tabLayout = activity?.tabLayout
        tabLayout?.setVisible(show && !childHasOverrides && !isHidden)

        val index = tabLayout?.selectedTabPosition ?: return
        // Re-selects the current tab. The method returns early when there is no tab layout.
        tabLayout.selectTab(tabLayout.getTabAt(index), true)
    }

    open fun loadToolbarLogo() {
        (logoView as ImageView?)?.let { view ->
            view.visibility = View.VISIBLE
            Glide.with(this)
                    .load(logoUrl)
                    .placeholder(if (showLogo) R.drawable.toolbar_logo else 0)
                    .error(if (showLogo) R.drawable.toolbar_logo else 0)
                    .fitCenter()
                    .into(view)
        }
    }
}
