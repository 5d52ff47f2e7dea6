/*
 * Drives the search screen: text typed into the toolbar SearchView of at least three characters
 * becomes a delayed hub reload, and shorter text shows hint views instead. onQueryTextChange
 * cancels any pending searchJob and starts a new delayed one, which calls performSearch.
 * performSearch either sends "*#" codes to the secret-code handler or stores the text in options
 * and calls loadHub. Results come back through onItems, which picks between the list, the hints
 * and the no-results group. searchView is only set once onCreateOptionsMenu has run, so code that
 * reads it must allow null.
 */
package com.alrelio.raltetro.ui.search

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.analytics.Analytics
import com.alrelio.raltetro.R
import app.dialogs.hideFragmentKeyboard
import app.content2.HomeAvenuesBaseFragment
import com.alrelio.raltetro.ui.search.LogTag
import app.ui.home.FragmentLauncher
import com.alrelio.raltetro.ui.settings.SettingsActivity
import app.discover.SearchTouchListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList

public class SearchFragment : HomeAvenuesBaseFragment(R.layout.search_fragment, "search"), SearchView.OnCloseListener, SearchView.OnQueryTextListener, SecretCodeListener {
    var searchView: SearchView? = null
    /**
     * Holds the single waiting search; it is replaced on every eligible keystroke, so at most one
     * delayed search is ever pending.
     */
    var searchJob: Job? = null
    lateinit var searchHints: Group
    lateinit var searchNoResults: Group
    val searchQuery: String by lazy {
        // The search hub's name, shown as the toolbar's logo text.
        getString(R.string.s_hub_search)
    }

    /**
     * Returns true only for the one recognised code, after showing the given message in a long
     * snackbar whose action opens settings; any other code returns false.
     */
    override fun onSecretCode(secretCode: String, secureScreenMessage: String): Boolean {
        return when (secretCode) {
            "shakira" -> {
                val activity = requireActivity()
                Snackbar.make(activity.findViewById(android.R.id.content), secureScreenMessage, Snackbar.LENGTH_LONG)
                        .setAction(R.string.s_settings_preferences_title) { SettingsActivity.Launcher.launch(activity) }
                        .show()
                true
            }
            else -> false
        }
    }

    public override fun usesDefaultLogo(): Boolean = false

    public override fun hasCustomLogo(): Boolean = false

    override fun getCustomLogoText(): String = searchQuery

    override fun hasScrollableAppBar(): Boolean = false

    fun performSearch(query: String) {
        // Queries starting with "*#" are secret codes rather than searches
        if (query.startsWith("*#")) {
            handleQuery(requireContext(), query)
        } else {
            Analytics.track(Analytics.AnalyticsCategory.search, mapOf(Analytics.AnalyticsParameter.search_term to query))
            options.clear()
            options["searchString"] = query
            loadHub()
        }
    }

    override fun onItems(items: ArrayList<app.home.WidgetData<*>>, cached: Boolean) {
        super.onItems(items, cached)
        // Counts as empty only when the items came from cache and none arrived. For example, "abc"
        // with a cached empty list shows the no-results group and hides the list.
        val empty = cached && items.isEmpty()
        // The text is read back from the SearchView; before that view exists it counts as empty,
        // so the hints show.
        val queryText = searchView?.query ?: ""
        val queryEligible = queryText.length >= MIN_QUERY_LEN
        setSearchHintsVisible(!queryEligible)
        setNoResultsVisible(empty && queryEligible)
        recyclerView.visibility = if (empty || !queryEligible) View.GONE else View.VISIBLE
    }

    fun setSearchHintsVisible(visible: Boolean) {
        searchHints.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setNoResultsVisible(visible: Boolean) {
        searchNoResults.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onClose(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)

        // Drops these items from the toolbar menu when present, so only search actions remain.
        menu.findItem(R.id.settings)?.let { menu.removeItem(it.itemId) }
        menu.findItem(R.id.media_route_menu_item)?.let { menu.removeItem(it.itemId) }

        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        menu.findItem(R.id.search)?.let {
            it.expandActionView()
            (it.actionView as SearchView).apply {
                this@SearchFragment.searchView = this
                // Lets the expanded field take the whole toolbar width.
                maxWidth = Integer.MAX_VALUE
                setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
                // Iconified by default but opened at once, so the field starts expanded.
                setIconifiedByDefault(true)
                isIconified = false
                setOnCloseListener(this@SearchFragment)
                setOnQueryTextListener(this@SearchFragment)
                isFocusable = false
                isFocusableInTouchMode = false
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                // Closes the soft keyboard whenever the field loses focus.
                setOnQueryTextFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) hideFragmentKeyboard()
                }
            }
            // Hides the home screen's bottom navigation while search is shown.
            mainBottomNavigationView.value?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter while the view still exists, before the base class tears the view
        // down.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            searchView?.clearFocus()
            // Hidden fragments add no options menu, so rebuilding the menu removes the search
            // field from the toolbar.
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onQueryTextChange(query: String?): Boolean {
        val searchText = query ?: ""
        // With MIN_QUERY_LEN at 3, "ab" shows the hints. Typing "abc" and then "abcd" within 800
        // ms cancels the first job, so only "abcd" is searched.
        if (searchText.length >= MIN_QUERY_LEN) {
            setSearchHintsVisible(false)
            setNoResultsVisible(false)
            recyclerView.visibility = View.VISIBLE
            searchJob?.cancel()
            // Tied to the lifecycle scope, so a waiting search is dropped when the fragment is
            // destroyed. It runs on Main because performSearch changes options and views.
            searchJob = lifecycleScope.launch(Dispatchers.Main) {
                delay(SEARCH_DELAY)
                performSearch(searchText)
            }
        } else {
            recyclerView.visibility = View.GONE
            setSearchHintsVisible(true)
            setNoResultsVisible(false)
        }
        // Returning false leaves the SearchView's own handling of the change in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchView?.clearFocus()
        // Returning false lets the SearchView carry out its default submit action, which uses the
        // searchable info set in onCreateOptionsMenu.
        return false
    }

    override fun onStop() {
        // Closes the keyboard before the screen stops, so it does not stay open over the next
        // screen.
        hideFragmentKeyboard()
        super.onStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchHints = view.findViewById(R.id.search_hints)
        searchNoResults = view.findViewById(R.id.search_no_results)
        // Touches on the result list go to SearchTouchListener, which is given this fragment.
        recyclerView.setOnTouchListener(SearchTouchListener(this))
    }

    /**
     * MIN_QUERY_LEN is the shortest text that starts a search; SEARCH_DELAY is the wait, in
     * milliseconds, after the last eligible keystroke.
     */
    companion object : LogTag(SearchFragment::class.java) {
        private const val MIN_QUERY_LEN = 3
        private const val SEARCH_DELAY = 800L
    }
}

/** A "*#" query is checked against the secret codes, which this fragment then handles. */
private fun SecretCodeListener.handleQuery(context: android.content.Context, query: String) =
    SecretCodeListener.SecretCodeHandler.handleQuery(this, context, query)

/** The home screen's bottom navigation, which the search screen hides. */
private val SearchFragment.mainBottomNavigationView: Lazy<android.view.View?>
    get() = lazyOf((activity as? com.alrelio.raltetro.ui.home.HubsActivity)?.findBottomNavigation())
