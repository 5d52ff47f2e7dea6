/*
 * Chooses the feed item to show for an anchor item and records a start time. selectItem reads the
 * anchor's channel kind and scans the items with the shared timeRange to find one in state 0. For
 * "live" it returns that item, and for "next" it returns the item after it. If nothing is in state
 * 0, a second scan fills only startTime. An anchor lacking a primary location or locationRef
 * returns early and leaves the previous selection in place.
 */
package app.feed3

import app.feed10.LocationUtils
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.SeriesData
import java.lang.ref.WeakReference

internal class FeedItemSelector {

    var currentItem: FeedItem? = null
    var currentRelatedItem: FeedItem? = null
    var anchorItem: FeedItem? = null
    var startTime: Long = 0
    var listener: WeakReference<Listener>? = null
    /**
     * This object is mutated on each scan and is left describing the last item inspected.
     */
    val timeRange = LocationUtils.TimingState()

    val metadata: SeriesData?
        get() = currentItem?.seriesData

    fun selectItem(feedItems: List<FeedItem?>) {
        val item = anchorItem ?: return
        val location = item.findPrimaryLocation() ?: return
        val locationAll = location.locationRef ?: return
        val tvPath = locationAll.channelKind

        // Long.MAX_VALUE means no time was found yet, and it stays that way if neither scan
        // matches.
        startTime = Long.MAX_VALUE
        var selectedItem: FeedItem? = null
        val count = feedItems.size

        // State 0 marks the item airing now; "next" picks the item that follows it
        fun selectAiringItem(): FeedItem? {
            for (i in 0 until count) {
                val childItem = feedItems[i] ?: continue
                timeRange.updateFromItem(childItem.findPrimaryLocation())
                if (timeRange.state == 0) {
                    // For example, with items [A airing, B] and kind "next", B is returned and
                    // startTime is A's end. For any other kind, the loop continues and startTime
                    // ends as the last airing item's end.
                    startTime = timeRange.endMillis

                    if (tvPath == "live") {
                        return childItem
                    } else if (tvPath == "next" && i < count - 1) {
                        // The following entry may itself be null, which clears the selection.
                        return feedItems[i + 1]
                    }
                }
            }

            return null
        }

        selectedItem = selectAiringItem()

        // Nothing airing: fall back to the start of the first item with state 1
        if (startTime == Long.MAX_VALUE) {
            // This runs only when no item was in state 0, and it sets startTime but never selects
            // an item.
            for (i in 0 until count) {
                val childItem = feedItems[i] ?: continue
                timeRange.updateFromItem(childItem.findPrimaryLocation())
                val currentState = timeRange.state
                if (currentState == 1) {
                    startTime = timeRange.startMillis
                    break
                }
            }
        }

        if (selectedItem == null) {
            currentItem = null
            currentRelatedItem = null
        } else {
            currentItem = selectedItem
            // The related item is derived from the newly chosen item.
            currentRelatedItem = currentItem!!.getPrimaryItem()
        }
    }

    interface Listener {
        fun onRangeUpdated(
            channelKind: String,
            startMillis: Long,
            endMillis: Long,
            durationMillis: Long,
            state: Int,
            elapsedMillis: Long
        )
    }
}
