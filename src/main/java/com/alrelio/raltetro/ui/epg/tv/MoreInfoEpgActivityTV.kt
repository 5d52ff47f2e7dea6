/*
 * Hosts a more-info tile fragment on TV. On first creation it reads a nested bundle from the
 * launching intent, takes one feed item and a feed list from that bundle, and passes both to a new
 * MoreInfoTileFragment. That fragment is then shown through the fragment's own launcher.
 */
package com.alrelio.raltetro.ui.epg.tv

import android.os.Bundle
import app.events.bindToLifecycle
import app.guide.BaseActivity
import app.resources11.LayoutIds
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoTileFragment
import events.PowerManagerInteractiveStateChangedEvent
import moreinfo.MoreInfoFeedItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class MoreInfoEpgActivityTV : BaseActivity(LayoutIds.tile_more_info_activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToLifecycle()

        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment it already holds and building another here would add a second one.
        if (savedInstanceState == null) {
            // If the intent has no such bundle, both the item and the list are null and the
            // fragment is still created with those nulls.
            val bundle = intent.getBundleExtra(BUNDLE)
            val feedItem: MoreInfoFeedItem? = bundle?.getParcelable(FEED_ITEM)
            val feedList: ArrayList<MoreInfoFeedItem>? = bundle?.getParcelableArrayList(FEED_LIST)
            val fragment = MoreInfoTileFragment(feedList, feedItem, null, false, true, false)
            MoreInfoTileFragment.FragmentLauncher.showFragment(this, fragment)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPowerManagerInteractiveStateChangedEvent(event: PowerManagerInteractiveStateChangedEvent) {
    }

    private companion object {
        /**
         * The launching code must put the item and the list inside a bundle stored under BUNDLE,
         * not directly into the intent extras.
         */
        const val BUNDLE = "com.alrelio.raltetro.ui.epg.tv.extra"
        const val FEED_ITEM = "com.alrelio.raltetro.ui.epg.tv.feed_item"
        const val FEED_LIST = "com.alrelio.raltetro.ui.epg.tv.feed_list"
    }
}
