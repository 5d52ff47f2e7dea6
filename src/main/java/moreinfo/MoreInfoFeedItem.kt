/*
 * Makes a FeedItem parcelable by wrapping it. Writing delegates entirely to the item, and reading
 * rebuilds it with FeedItem.CREATOR, so the parcel layout is exactly FeedItem's own.
 */
package moreinfo

import android.os.Parcel
import android.os.Parcelable
import com.alrelio.raltetro.base.data.model.FeedItem

data class MoreInfoFeedItem(
    val feedItem: FeedItem
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        feedItem.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoreInfoFeedItem> {
        override fun createFromParcel(parcel: Parcel): MoreInfoFeedItem {
            return MoreInfoFeedItem(FeedItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MoreInfoFeedItem?> {
            return arrayOfNulls(size)
        }
    }
}
