/*
 * Keeps two sorted sets of track ids for the QueueModifier that owns it. setActiveTrackIds
 * replaces the active set as a whole.
 */
package cast.queue;

import java.util.TreeSet;

import yb.CastThreadChecks;

public final class MediaTracksModifier
{
    public final TreeSet activeTrackIds;
    public final QueueModifier owner;
    public final TreeSet removedTrackIds;
    
    static {
        CastThreadChecks.checkNotEmpty("MediaTracksModifier", "The log tag cannot be null or empty.");
    }
    
    public MediaTracksModifier(final QueueModifier owner) {
        this.owner = owner;
        this.activeTrackIds = new TreeSet();
        this.removedTrackIds = new TreeSet();
    }
    
    /**
     * The set is cleared first, so a null array leaves no active tracks. Duplicates collapse and
     * the ids are kept in ascending order: {5, 2, 5} gives [2, 5].
     */
    public final void setActiveTrackIds(final long[] array) {
        final TreeSet<Long> activeTrackIds = this.activeTrackIds;
        activeTrackIds.clear();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length; ++i) {
            activeTrackIds.add(array[i]);
        }
    }
}
