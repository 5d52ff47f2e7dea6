/*
 * Holds the current queue: its data, its id, its entries, the current item id, and the counter
 * that hands out item ids.
 */
package cast.queue;

import com.google.android.gms.internal.cast_tv.i_2;

import java.util.ArrayList;

import ib.QueueData;
import cast.internal.Logger;

public final class QueueState
{
    public static final Logger logger;
    public Integer currentItemId;
    public Integer queueId;
    public ArrayList items;
    public ArrayList itemIds;
    public int itemIdCounter;

    public QueueData queueData;
    public final i_2 tvSession;

    static {
        logger = new Logger("MediaQueueManager", null);
    }

    public QueueState(final i_2 tvSession) {
        // Ids start at 1. loadMedia clears the other fields but never this counter, so ids stay
        // distinct across loads.
        this.itemIdCounter = 1;
        this.tvSession = tvSession;
    }
}
