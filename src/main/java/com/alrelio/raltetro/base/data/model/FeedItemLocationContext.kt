/*
 * Pairs a feed item with one of its locations and presents them as a metadata source and a titled
 * item. The title is the location's channelEpgId, the description its channelInternalId and the id
 * the location id, while the authority comes from the item. It is parceled as the item followed by
 * the location, and equality and hashing use both parts.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import app.metadata.MetadataSource

class FeedItemLocationContext(
    val feedItem: FeedItem,
    val locationRef: FeedItemLocationAll
) : android.os.Parcelable, MetadataSource, TitledItem {

    override fun getTitle(): String? = locationRef.channelEpgId

    override val authorityId: String? get() = feedItem.authorityId

    override fun getDescription(): String? = locationRef.channelInternalId

    override val id: String? get() = locationRef.id

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedItemLocationContext> {
            // Reads the item first and then the location, matching writeToParcel. This works only
            // if each CREATOR reads exactly what the matching writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): FeedItemLocationContext {
                return FeedItemLocationContext(
                    FeedItem.CREATOR.createFromParcel(parcel),
                    FeedItemLocationAll.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<FeedItemLocationContext?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedItemLocationContext) return false

        if (feedItem != other.feedItem) return false
        if (locationRef != other.locationRef) return false

        return true
    }

    /**
     * Combines the same two parts as equals so that equal contexts hash alike.
     */
    override fun hashCode(): Int {
        var result = feedItem.hashCode()
        result = 31 * result + locationRef.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedItemLocationContext(feedItem=$feedItem, locationRef=$locationRef)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        feedItem.writeToParcel(dest, flags)
        locationRef.writeToParcel(dest, flags)
    }
}
