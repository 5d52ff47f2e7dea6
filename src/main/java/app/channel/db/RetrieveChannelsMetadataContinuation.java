/*
 * Stores the suspended state for ChannelListManager's metadata loading: a LoadResult in L$0, the
 * resume point in label and the resumed value in result.
 */
package app.channel.db;

import app.network.LoadResult;

import com.alrelio.raltetro.base.channel.ChannelListManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager", f = "ChannelsManager.kt", l = {844, 879}, m = "retrieveChannelsMetadata")
public final class RetrieveChannelsMetadataContinuation extends ContinuationImpl {
    public LoadResult L$0;
    public Object result;
    public int label;
    public final ChannelListManager this$0;

    public RetrieveChannelsMetadataContinuation(ChannelListManager channelsManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the value the coroutine is resumed with so the re-entered method can read it.
        this.result = obj;
        // The sign bit marks a resume; invokeSuspend then re-enters loadChannelsMetadata with this
        // same object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadChannelsMetadata(this);
    }
}
