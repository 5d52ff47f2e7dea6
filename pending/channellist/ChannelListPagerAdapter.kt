package channellist

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.resources11.ResourceIds

class ChannelListPagerAdapter(private val titles: List<String>) : k6.a_2() {

    override fun b() = titles.size

    /**
     * A page object is the page view itself, so sameness is by identity.
     */
    override fun e(view: View, o: Any) = view === o

    /**
     * Throws if position is outside titles.
     */
    override fun c(position: Int): CharSequence = titles[position]

    // The pages are views already inside the pager: page 0 is the live tab, any other page the next tab.
    override fun d(pager: ViewPager, position: Int): Any {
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
    override fun a(pager: ViewPager, obj: Any) {
        pager.removeView(obj as View)
    }
}
