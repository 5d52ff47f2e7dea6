package com.alrelio.raltetro.npvr.model

import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext

/**
 * One row of the recordings lists: a header, a recorded or scheduled programme, a series that
 * groups its episodes, or the empty-list row. The outcomes are bit sets of
 * RecordingListViewModel.STATUS_LABELS; quota is the recording time used, in milliseconds.
 * checked follows the row's check box while the list is in edit mode. A series row travels to its
 * details screen in the navigation arguments.
 */
class Item(
    val kind: Kind,
    val title: CharSequence? = null,
    val subtitle: CharSequence? = null,
    val fatalOutcomes: Int? = null,
    val recoverableOutcomes: Int? = null,
    val quota: Long? = null,
    val autoRecord: Boolean = false,
    val id: String? = null,
    val channel: Channel? = null,
    val checkable: Boolean = false,
    val locationContext: FeedItemLocationContext? = null,
    val hasChildren: Boolean = false,
    val childrenCount: Int = 0,
    val seriesId: String? = null,
    val recordingFeedItem: FeedItem? = null,
    val futureRecordingFeedItem: FeedItem? = null,
) : java.io.Serializable {
    var checked: Boolean = false

    /** The asset id whose image the row shows: the recording's or the series' id. */
    val imageUrlId: String? get() = id

    /** A series row offers to stop its rule while the rule still records new episodes. */
    val showStopSeriesRecButton: Boolean get() = kind == Kind.SERIES && autoRecord

    companion object {
        enum class Kind { HEADER, PROGRAM, SERIES, EMPTY }
    }
}
