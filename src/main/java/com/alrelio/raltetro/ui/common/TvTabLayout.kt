/*
 * A TabLayout driven by focus: each added tab's view is made focusable and gets the optional
 * ripple and a TabFocusListener that receives this layout. Text and icon colours are recomputed on
 * every selection event, with the focused colour taking priority over the selected one.
 * focusSearch keeps left and right moves inside the row unless the styled flag for that side
 * allows leaving. The selection listener is added on attach and removed on detach, where pending
 * handler work is also dropped.
 */
package com.alrelio.raltetro.ui.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import androidx.leanback.widget.Util

import com.google.android.material.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

import app.home.TabFocusListener
import com.alrelio.raltetro.R.styleable as StyleableIds

class TvTabLayout : TabLayout, OnTabSelectedListener {
    /**
     * Defaults to 600 ms; the styled value, read as an int, or setTabSelectDelay replaces it.
     */
    @JvmField internal var tabSelectDelay: Long = 600
    private val tabRippleRes: Int
    @JvmField internal val handler = Handler(Looper.getMainLooper())
    /**
     * -1 means no tab counts as focused; it is compared with Tab.position when picking colours.
     */
    @JvmField var focusedTabPosition = -1

    private var focusOutSideStart = true
    private var focusOutSideEnd = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.tabStyle) {
        val a = context.obtainStyledAttributes(attrs, StyleableIds.TvTabLayout)
        tabSelectDelay = a.getInt(StyleableIds.TvTabLayout_tabSelectDelay, 600).toLong()
        tabRippleRes = a.getResourceId(StyleableIds.TvTabLayout_tabRipple, 0)
        focusOutSideStart = a.getBoolean(StyleableIds.TvTabLayout_focusOutSideStart, true)
        focusOutSideEnd = a.getBoolean(StyleableIds.TvTabLayout_focusOutSideEnd, true)
        a.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnTabSelectedListener(this)
    }

    override fun onDetachedFromWindow() {
        removeOnTabSelectedListener(this)
        // a closing screen's last focus may fall to a tab: its delayed selection goes with the row (it would open the tab's item)
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onTabSelected(tab: Tab) {
        // Selection events keep focus-based colouring, so a selected tab that also holds focus
        // still shows the focused colour.
        updateTabColors(tab, focusedTabPosition == tab.position)
    }

    override fun onTabUnselected(tab: Tab) {
        updateTabColors(tab, focusedTabPosition == tab.position)
    }

    override fun onTabReselected(tab: Tab) {
        updateTabColors(tab, focusedTabPosition == tab.position)
    }

    fun setSelectedAndFocus(tabIndex: Int) {
        // An index with no tab does nothing; the tab is selected before its view takes focus.
        getTabAt(tabIndex)?.let { tab ->
                selectTab(tab, true)
                tab.view.requestFocus()
            }
    }

    fun setTabSelectDelay(delayMs: Long) {
        tabSelectDelay = delayMs
    }

    fun requestFocusOnSelectedTab(): Boolean {
        val tab = getTabAt(selectedTabPosition)
        // False when no tab is selected or the view refuses focus.
        return tab?.view?.requestFocus() == true
    }

    override fun addTab(tab: Tab) {
        configureTab(tab)
        super.addTab(tab)
    }

    override fun addTab(tab: Tab, setSelected: Boolean) {
        configureTab(tab)
        super.addTab(tab, setSelected)
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        configureTab(tab)
        // Captures the focused tab before insertion shifts positions: a tab focused at 2 moves to
        // 3 when a tab is inserted at 0. With -1, getTabAt returns null and the field is left
        // alone.
        val selectedTab = getTabAt(focusedTabPosition)
        super.addTab(tab, position, setSelected)
        if (selectedTab != null) {
            focusedTabPosition = selectedTab.position
        }
    }

    private fun configureTab(tab: Tab) {
        with(tab.view) {
            isFocusable = true
            isFocusableInTouchMode = true
            if (tabRippleRes != 0) {
                setBackgroundResource(tabRippleRes)
            }
            onFocusChangeListener = TabFocusListener(tab, this@TvTabLayout)
        }
        // New tabs start with unfocused colours.
        updateTabColors(tab, false)
    }

    fun updateTabColors(tab: Tab, focused: Boolean) {
        tabTextColors?.let {
            // A state missing from the colour list falls back to its default colour; nothing
            // changes when tabTextColors is null.
            val primary = if (focused) {
                it.getColorForState(FOCUSED_STATE_SET, it.defaultColor)
            } else if (tab.isSelected) {
                it.getColorForState(SELECTED_STATE_SET, it.defaultColor)
            } else {
                it.defaultColor
            }
            // Only direct children of the tab view are coloured.
            for (child in tab.view.children) {
                if (child is TextView) {
                    child.setTextColor(primary)
                } else if (child is ImageView) {
                    val drawable = child.drawable
                    if (drawable != null) {
                        child.scaleX = if (focused) 1.2f else 1f
                        child.scaleY = if (focused) 1.2f else 1f
                        // mutate keeps the tint off other drawables that share the same constant
                        // state.
                        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), primary)
                    }
                }
            }
        }
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val result = super.focusSearch(focused, direction)
        // Horizontal focus may only leave the tabs through a side that allows it
        if ((direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) && !Util.isDescendant(this, result)) {
            // The start side is left in LTR and right in RTL, so each side's flag maps to a
            // physical direction.
            val focusOutSide = if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                direction == View.FOCUS_LEFT && focusOutSideStart || direction == View.FOCUS_RIGHT && focusOutSideEnd
            } else {
                direction == View.FOCUS_RIGHT && focusOutSideStart || direction == View.FOCUS_LEFT && focusOutSideEnd
            }
            // Returning the current view keeps focus where it is.
            return if (focusOutSide) result else focused
        }
        return result
    }

    companion object {
        private val SELECTED_STATE_SET = intArrayOf(android.R.attr.state_selected)
        @JvmField internal val FOCUSED_STATE_SET = intArrayOf(android.R.attr.state_focused)
    }
}
