/*
 * Hosts a Leanback title view and keeps its title, badge, search-orb colors and search click
 * listener in fields, so they outlive any one title view. Each setter stores its value and
 * forwards it to the current TitleViewAdapter if there is one. setTitleView replays every stored
 * value onto a new adapter. inflateTitleView picks a layout from the theme and hands the found
 * title group to setTitleView. Attaching to a window builds a TitleHelper and shows the title, and
 * detaching drops the view, adapter and helper, so a title view must be set again after detaching.
 */
package app.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.TitleHelper
import androidx.leanback.widget.TitleViewAdapter
import app.resources11.LayoutIds
import com.alrelio.raltetro.R.attr as ResId
import app.resources11.ResourceIds

open class BrowseTitleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField var titleHelper: TitleHelper? = null
    @JvmField var titleView: View? = null
    @JvmField var titleViewAdapter: TitleViewAdapter? = null
    /**
     * Set only by setSearchAffordanceColors. The getter and setTitleView use it to decide whether
     * the stored colors take precedence over the adapter's own.
     */
    @JvmField var hasSearchAffordanceColors: Boolean = false
    @JvmField var searchAffordanceColors: SearchOrbView.Colors? = null
    @JvmField var badgeDrawable: Drawable? = null
    @JvmField var title: CharSequence? = null
    @JvmField var onSearchClickedListener: View.OnClickListener? = null
    @JvmField val titleAnimated = true

    /**
     * Returns the stored colors when any were set, else asks the adapter. With neither available
     * it throws, so calling it before a title view is set fails.
     */
    fun getSearchAffordanceColors(): SearchOrbView.Colors? {
        if (hasSearchAffordanceColors) {
            return searchAffordanceColors
        } else {
            val adapter = titleViewAdapter
            if (adapter != null) {
                return adapter.getSearchAffordanceColors()
            }
        }
        throw IllegalStateException("Fragment views not yet created")
    }

    fun setSearchAffordanceColors(colors: SearchOrbView.Colors?) {
        searchAffordanceColors = colors
        hasSearchAffordanceColors = true
        val adapter = titleViewAdapter
        adapter?.setSearchAffordanceColors(colors)
    }

    /**
     * Throws a NullPointerException when the colors resolve to null, for example after
     * setSearchAffordanceColors(null).
     */
    fun getSearchAffordanceColor(): Int = getSearchAffordanceColors()!!.color

    fun setSearchAffordanceColor(color: Int) {
        // Uses one color for both the normal and bright states and 0 as the icon color. Example:
        // setSearchAffordanceColor(c) stores Colors(c, c, 0).
        setSearchAffordanceColors(SearchOrbView.Colors(color, color, 0))
    }

    fun setOnSearchClickedListener(listener: View.OnClickListener?) {
        onSearchClickedListener = listener
        titleViewAdapter?.setOnSearchClickedListener(listener)
    }

    fun getTitleView(): View? {
        return titleView
    }

    fun getTitleViewAdapter(): TitleViewAdapter? {
        return titleViewAdapter
    }

    fun getTitleHelper(): TitleHelper? {
        return titleHelper
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (titleView != null) {
            // The helper is rebuilt on each attach because onDetachedFromWindow drops it. With no
            // title view, nothing is shown.
            titleHelper = TitleHelper(this, titleView!!)
            titleHelper!!.showTitle(titleAnimated)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the view links are cleared. Title, badge, colors and listener stay stored for the
        // next setTitleView.
        titleHelper = null
        titleView = null
        titleViewAdapter = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Title animations are enabled only while this view is visible.
        if (visibility == VISIBLE) {
            titleViewAdapter?.setAnimationEnabled(true)
        } else {
            titleViewAdapter?.setAnimationEnabled(false)
        }
    }

    fun getTitle(): CharSequence? {
        return title
    }

    fun setTitle(titleText: CharSequence?) {
        title = titleText
        titleViewAdapter?.setTitle(titleText)
    }

    fun getBadgeDrawable(): Drawable? {
        return badgeDrawable
    }

    fun setBadgeDrawable(drawable: Drawable?) {
        // The identity check skips forwarding when the same drawable instance is set again.
        if (badgeDrawable !== drawable) {
            badgeDrawable = drawable
            titleViewAdapter?.setBadgeDrawable(drawable)
        }
    }

    /**
     * Inflates the themed title layout (or the default one) into [parent] and uses it as the title view.
     */
    fun inflateTitleView(parent: ViewGroup) {
        val theme = context.theme
        val typedValue = TypedValue()

        // When the theme defines the attribute, its resource id names the layout; otherwise the
        // default Leanback title layout is inflated.
        val found = theme.resolveAttribute(ResId.browseTitleViewLayout, typedValue, true)
        val resId = if (found) typedValue.resourceId else LayoutIds.lb_browse_title

        val view = inflate(context, resId, parent)
        setTitleView(view.findViewById<View>(ResourceIds.browse_title_group))
    }

    fun setTitleView(view: View?) {
        titleView = view
        if (titleView == null) {
            titleViewAdapter = null
            titleHelper = null
        } else {
            // Throws ClassCastException if the view does not implement TitleViewAdapter.Provider.
            titleViewAdapter = (titleView as TitleViewAdapter.Provider).titleViewAdapter
            titleViewAdapter?.setTitle(title)
            titleViewAdapter?.setBadgeDrawable(badgeDrawable)
            if (hasSearchAffordanceColors) {
                titleViewAdapter?.setSearchAffordanceColors(searchAffordanceColors)
            }
            if (onSearchClickedListener != null) {
                // Goes through the setter so the stored listener reaches the new adapter.
                setOnSearchClickedListener(onSearchClickedListener)
            }
            // Creating the helper here means one exists even when the title view is set after this
            // view was attached.
            titleHelper = TitleHelper(this, titleView!!)
        }
    }
}
