package channellist

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.resources11.ResourceIds

class ChannelListPagerAdapter(private val titles: List<String>) : PagerAdapter() {

    override fun getCount() = titles.size

    /**
     * A page object is the page view itself, so sameness is by identity.
     */
    override fun isViewFromObject(view: View, o: Any) = view === o

    /**
     * Throws if position is outside titles.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]

    // The pages are views already inside the pager: page 0 is the live tab, any other page the next tab.
    override fun instantiateItem(pager: ViewGroup, position: Int): Any {
        return pager.findViewById<View>(
            if (position == 0) {
                ResourceIds.channel_list_tab_content_live
            } else {
                ResourceIds.channel_list_tab_content_next
            }
        )
    }

    /**
     * Removing the view takes the page out of the pager.
     */
    override fun destroyItem(pager: ViewGroup, position: Int, obj: Any) {
        pager.removeView(obj as View)
    }
}
