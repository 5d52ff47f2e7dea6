/*
 * A Compose screen for choosing an age restriction level from a parental control list. onCreate
 * calls initialize, which sets the three lateinit fields (the manager, its restriction list, and a
 * copy of the items sorted by id with selection cleared) before any view exists. The composable
 * seeds its state from these fields. Toolbar title, up arrow and logo are refreshed on resume,
 * when the fragment is shown again, and on back-stack changes, each time only while the fragment
 * is visible. Subclasses swap the list and strings by overriding initialize, getFragmentName and
 * getDescription.
 */
package com.alrelio.raltetro.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alrelio.raltetro.base.data.model.AgeRestriction
import com.alrelio.raltetro.ui.home.HubsActivity
import app.content2.ToolbarLogoProvider
import app.diamond.DeviceSession as UserSession
import app.home.BackNavigable
import app.resources11.StringIds2
import app.service.AgeRestrictionList
import app.service.ParentalControlManager
import theme.AppTheme

@Keep
open class SettingsFragmentAgeRestriction : Fragment(), BackNavigable {
    // null when the host activity doesn't provide a logo view
    private val toolbarLogoView by lazy { (activity as? ToolbarLogoProvider)?.getLogoView() }

    // null when the host activity is not a SettingsActivity
    private val toolbar by lazy { (activity as? SettingsActivity)?.toolbarView }
    /**
     * The same instance is added in onViewCreated and removed in onDestroyView; the hidden check
     * stops a hidden fragment from overwriting the toolbar of the visible one.
     */
    private val backStackChangeListener = FragmentManager.OnBackStackChangedListener {
        if (!isHidden) {
            updateToolbar()
            updateToolbarLogoVisibility()
        }
    }

    /**
     * The up arrow is shown only when the parent manager holds more than one fragment.
     */
    override fun canGoBack(): Boolean = parentFragmentManager.fragments.size > 1

    override fun onBackPressed() {
    }

    open fun getFragmentName(): String {
        return getString(StringIds2.s_settings_parental_restriction_by_age_title)
    }

    open fun getDescription(): String {
        return getString(StringIds2.s_settings_parental_restriction_by_age_description)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var pcManager: ParentalControlManager

    lateinit var ageRestrictionManager: AgeRestrictionList
    lateinit var availableListsCopy: List<AgeRestriction>

    /**
     * Must set pcManager, ageRestrictionManager and availableListsCopy, since the composable reads
     * all three; overrides replace this body rather than extend it.
     */
    open fun initialize() {
        pcManager = ParentalControlManager.instance.getInstance(requireContext())
        ageRestrictionManager = pcManager.ageRestriction

        // copy age rating list items
        availableListsCopy = ageRestrictionManager.items.map { it.copy(selected = false) }
            .sortedWith(ListIdComparator())
    }

    /**
     * Sorts items by id
     */
    private class ListIdComparator<T : AgeRestriction> : Comparator<T> {
        /**
         * Ascending by id, so the list order does not depend on the order the manager holds its
         * items.
         */
        override fun compare(first: T, second: T): Int {
            return first.id.compareTo(second.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    @Composable
    private fun ComposeContent() {
        // indexOfFirst gives -1 when there is no current restriction or its id is not in the list,
        // so consumers must handle "nothing selected".
        val selectedIndex = remember {
            mutableIntStateOf(
                availableListsCopy.indexOfFirst { selected ->
                    selected.id == ageRestrictionManager.restriction?.id
                },
            )
        }
        // Holds the current restriction id, or 0 when none is set.
        val current = remember { mutableIntStateOf(ageRestrictionManager.restriction?.id ?: 0) }

        AppTheme(false) {
            AgeRestrictionContent(
                fragment = this,
                selectedIndex = selectedIndex,
                current = current,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        // The view is built in code, with no layout inflation; state lives in the remembered
        // values inside ComposeContent.
        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ComposeContent()
            }
        }
    }

    private fun getHubsActivity(): HubsActivity? = activity as? HubsActivity

    override fun onResume() {
        super.onResume()

        if (!isHidden) {
            updateToolbar()
            updateToolbarLogoVisibility()
        }
    }

    /**
     * Covers hide/show transactions, where onResume is not called again when the fragment becomes
     * visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            updateToolbar()
            updateToolbarLogoVisibility()
            val userSession = UserSession.getInstance(requireContext())
            userSession.isRegistered
            userSession.isGuest
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getActivity()
        // Registered per view so each created view adds exactly one listener, matched by the
        // removal in onDestroyView.
        parentFragmentManager.addOnBackStackChangedListener(backStackChangeListener)
    }

    override fun onDestroyView() {
        // Removed before the view is torn down so back-stack changes no longer touch this
        // fragment's toolbar.
        parentFragmentManager.removeOnBackStackChangedListener(backStackChangeListener)
        super.onDestroyView()
    }

    private fun toolbarLogoVisibility(): Int {
        return View.VISIBLE
    }

    private fun updateToolbar() {
        // The hubs header is hidden while this screen updates the toolbar; when the host is not a
        // HubsActivity, both calls do nothing.
        getHubsActivity()?.headerView?.visibility = View.GONE
        getHubsActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(canGoBack())
        // Both possible title targets are set; whichever the host does not provide is null and
        // skipped.
        toolbarLogoView?.setTitle(getFragmentName())
        toolbar?.setTitle(getFragmentName())
    }

    private fun updateToolbarLogoVisibility() {
        toolbarLogoView?.visibility = toolbarLogoVisibility()
    }

    companion object {
        /** The Java back-stack listener hands changes to the fragment's own listener. */
        @JvmStatic
        fun onBackStackChanged(fragment: SettingsFragmentAgeRestriction) = fragment.backStackChangeListener.onBackStackChanged()

        private const val DEBUG = false
    }
}
