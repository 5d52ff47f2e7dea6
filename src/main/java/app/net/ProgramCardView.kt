/*
 * Defines what the program card presenter pushes to its screen: prices for the item's locations,
 * the channel, and playback info with recording locations. PriceOption2 is a value holder for one
 * VOD offer, made of kind, definition, price, availability start and count. It derives lazy flags
 * from those fields and has equality, hashing and text built from the five fields only.
 */
package app.net

import app.datasource.SourceProvider
import app.metadata2.MetadataView
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.base.data.model.PriceOption
import java.util.Date

interface ProgramCardView : MetadataView.ItemView {
    /**
     * resolvedLocation is null when no location could be resolved.
     */
    fun showPrices(
        feedItem: FeedItem?,
        locations: List<Location>,
        resolvedLocation: Pair<Location, SourceProvider>?
    )

    fun setChannel(channel: Channel?)

    /**
     * recordingLocation and futureRecordingLocation carry the presenter's primaryLocations and
     * secondaryLocations.
     */
    fun showPlaybackInfo(
        itemId: String?,
        primaryLocation: FeedItemLocationAll?,
        recordingLocation: FeedItemLocationAll?,
        futureRecordingLocation: FeedItemLocationAll?,
        locations: List<Location>?
    )

    class PriceOption2(
        val vodKind : OfferType,
        val definition :String?,
        val priceOption : PriceOption?,
        val availabilityStartDate : Date?,
        val count : Int){

        val hasPrice: Lazy<Boolean> = lazy { priceOption != null }
        val hasDefinition: Lazy<Boolean> = lazy { definition != null }
        // Compared with the time of the first read and then cached. A start date of tomorrow gives
        // true, and the flag stays true for the object's life even after that date passes.
        val isUpcoming: Lazy<Boolean> = lazy { isAvailableAt(Date()) }
        // count 2 or more gives true; 1, 0 or negative gives false.
        val isMultiple: Lazy<Boolean> = lazy { count > 1 }

        // True when the availability start date lies after the given date
        fun isAvailableAt(date:Date):Boolean {
            // A null start date or one equal to the given date gives false, since after is strict.
            return availabilityStartDate !=null && availabilityStartDate.after(date)
        }

        // Compares the five constructor fields; the lazy flags are derived from them and are left
        // out.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PriceOption2) return false

            if (vodKind != other.vodKind) return false
            if (definition != other.definition) return false
            if (priceOption != other.priceOption) return false
            if (availabilityStartDate != other.availabilityStartDate) return false
            if (count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same fields as equals with factor 31 and hashes null as 0, so equal
            // objects hash alike.
            var result = vodKind.hashCode()
            result = 31 * result + (definition?.hashCode() ?: 0)
            result = 31 * result + (priceOption?.hashCode() ?: 0)
            result = 31 * result + (availabilityStartDate?.hashCode() ?: 0)
            result = 31 * result + count
            return result
        }

        override fun toString(): String {
            return "PriceOption(vodKind=" + vodKind + ", definition=" + definition + ", priceOption=" + priceOption +
                    ", availabilityStartDate=" + availabilityStartDate + ", count=" + count + ")"
        }
    }

}
