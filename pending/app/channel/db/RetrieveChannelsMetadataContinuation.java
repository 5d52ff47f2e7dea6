package app.channel.db;

import app.network.LoadResult;

import com.alrelio.raltetro.base.channel.ChannelsManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager", f = "ChannelsManager.kt", l = {844, 879}, m = "retrieveChannelsMetadata")
public final class RetrieveChannelsMetadataContinuation extends ContinuationImpl {
    public LoadResult L$0;
    public Object result;
    public int label;
    public final ChannelsManager this$0;

    public RetrieveChannelsMetadataContinuation(ChannelsManager channelsManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so retrieveChannelsMetadata, reached through its access$
        // method, continues from label.
        this.label |= Integer.MIN_VALUE;
        return ChannelsManager.access$retrieveChannelsMetadata(this.this$0, this);
    }
}
