/*
 * Keeps the suspended state of TileBinder.bindDetails between suspensions: label records where the
 * function stopped, and item, location, prototype and channel carry its values across. When the
 * awaited work completes, invokeSuspend resumes the function by calling bindDetails again with
 * this object.
 */
package app.resources7;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;

import app.tile.TileData;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.tvguide.EpgHelpers", f = "EpgHelpers.kt", l = {51, 67}, m = "fetchMetadataForProgram")
public final class FetchMetadataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final TileBinder helper;
    public int label;
    public FeedItem item;
    public FeedItemLocationAll location;
    public FeedItemLocationAll prototype;
    public Object result;
    public TileData channel;

    public FetchMetadataContinuation(TileBinder tileBinder, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.helper = tileBinder;
    }

    // Stores the resumed value in result first, because the re-entered call gets only this object
    // and null for its other arguments.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return helper.bindDetails(null, null, this);
    }
}
