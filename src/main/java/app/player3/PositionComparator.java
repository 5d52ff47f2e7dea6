package app.player3;

import kotlin.comparisons.ComparisonsKt;

import com.alrelio.player.common.Player2;

import java.util.Comparator;

/**
 * Orders timeline entries by position, compared by ComparisonsKt.compareValues. Both arguments must be
 * Player2.Timeline.Entry, otherwise the cast throws.
 */
public final class PositionComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Player2.Timeline.Entry entry = (Player2.Timeline.Entry) obj;
        Player2.Timeline.Entry entry2 = (Player2.Timeline.Entry) obj2;
        return ComparisonsKt.compareValues(entry.position, entry2.position);
    }
}
