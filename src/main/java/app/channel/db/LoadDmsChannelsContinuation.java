/*
 * Keeps the suspended state of ChannelListManager.loadDmsChannels: label tracks the resume point,
 * L$0 holds a ChannelListManager across suspension, and result takes the resumed value.
 */
package app.channel.db;

import com.alrelio.raltetro.base.channel.ChannelListManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager", f = "ChannelsManager.kt", l = 309, m = "loadDmsChannels")
public final class LoadDmsChannelsContinuation extends ContinuationImpl {
    public ChannelListManager L$0;
    public Object result;
    public int label;
    public final ChannelListManager this$0;

    public LoadDmsChannelsContinuation(ChannelListManager channelsManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this object as a resume, so loadDmsChannels reuses its saved state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadDmsChannels(this);
    }
}
