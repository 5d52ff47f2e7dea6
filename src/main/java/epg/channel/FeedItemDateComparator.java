/*
 * Orders FeedItems by the start date of their primary location's reference, treating a missing
 * location, reference or date as null.
 */
package epg.channel;

import kotlin.comparisons.ComparisonsKt;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;

import java.util.Comparator;
import java.util.Date;

/**
 * Comparator class for FeedItems based on their locations' start date
 *
 * @see FeedItem
 *
 * @see FeedItemLocationAll
 */
public final class FeedItemDateComparator<T>
    implements Comparator<T> {

    @Override
    public int compare(T o1, T o2) {
        // Both arguments are cast to FeedItem, so any other element type throws
        // ClassCastException.
        FeedItemLocationContext location1 = ((FeedItem) o1).findPrimaryLocation();
        Date date2 = null;
        FeedItemLocationAll ref1;
        Date date1;
        if (location1 != null && (ref1 = location1.getLocationRef()) != null) {
            date1 = ref1.getStartDate();
        } else {
            date1 = null;
        }

        FeedItemLocationContext location2 = ((FeedItem) o2).findPrimaryLocation();
        if (location2 != null) {
            FeedItemLocationAll ref2 = location2.getLocationRef();
            if (ref2 != null) {
                date2 = ref2.getStartDate();
            }
        }

        // Kotlin's compareValues puts null before any date and treats two nulls as equal, so
        // undated items sort first in ascending order.
        return ComparisonsKt.compareValues(date1, date2);
    }
}
