/*
 * Holds the state of one load: the current item holder, the last media status, the track sets and
 * a map from single-bit flag keys to values. The track modifier keeps a reference back to this
 * owner.
 */
package cast.queue;

import java.util.HashMap;

import ib.MediaStatusDetails;
import cast.internal.Logger;

public final class QueueModifier
{
    public static final Logger logger;
    public MediaInfoHolder currentItem;
    public MediaStatusDetails mediaStatus;
    public final MediaTracksModifier trackModifier;
    public long lastUpdateTime;
    public final HashMap itemFlags;
    
    static {
        logger = new Logger("MediaQueueManager", null);
    }
    
    public QueueModifier() {
        // The holder starts as an empty instance rather than null; loadMedia later replaces it.
        this.currentItem = new MediaInfoHolder();
        this.trackModifier = new MediaTracksModifier(this);
        this.itemFlags = new HashMap();
    }
    
    // Stores the value under every single bit that is set in the mask.
    public final void setItemFlags(final long mask, final Boolean value) {
        for (int i = 0; i < 64; ++i) {
            // For example, mask 5 (binary 101) writes keys 1 and 4, and a mask of 0 writes
            // nothing; the value may be null.
            final long bit = 1L << i;
            if ((bit & mask) != 0x0L) {
                this.itemFlags.put(bit, value);
            }
        }
    }
}
