/*
 * Callable that diffs the owner adapter's current items against a new list on whichever thread
 * runs call.
 */
package epg.channel;

import androidx.recyclerview.widget.DiffUtil;

import app.recycler.ModelDiffCallback;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Calculates the diff between the adapter's items and a new list.
 */
public final class FeedListTask implements Callable<DiffUtil.DiffResult> {

    public final List items;
    public final ChannelEpgAdapter owner;

    public FeedListTask(ChannelEpgAdapter adapter, List items) {
        this.owner = adapter;
        this.items = items;
    }

    @Override
    public DiffUtil.DiffResult call(){
        // The owner's items are read when call runs, not at construction, so the diff reflects any
        // change made in between.
        return DiffUtil.calculateDiff(new ModelDiffCallback(owner.getItems(), items));
    }
}
