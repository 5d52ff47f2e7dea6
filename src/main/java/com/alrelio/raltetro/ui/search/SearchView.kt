package com.alrelio.raltetro.ui.search

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.discover.SearchFocusListener
import app.onboarding.ViewAndStateSupplier
import com.alrelio.raltetro.base.data.model.Search
import app.content.TileViews

class SearchView : LinearLayoutCompat {
    var search: Search? = null

    // This is a lot of boiler plate to lazily load the view after its layout is inflated
    private val searchField by lazy(ViewAndStateSupplier(15, this))
    /**
     * Resolves on first access, so it must not be called before the layout's children exist.
     */
    private fun searchView() = searchField as TextView

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Only stores the data; the text field is not updated here.
     */
    fun setSearchData(search: Search) {
        this.search = search
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Listeners are attached here because the field only exists once inflation has finished.
        searchView().onFocusChangeListener = SearchFocusListener()

        searchView().setOnClickListener { TileViews.openHub(context, null, null, "search", null, null, null) }
    }

    companion object {
        /** The flag its focus listener starts from. */
        const val DEFAULT_FLAG = 0
    }
}
