/*
 * Keeps the suspended state of ChannelListManager.selectChannel: the Channel in L$0 survives
 * suspension, label records the resume point and result gets the resumed value.
 */
package app.channel.db;

import com.alrelio.raltetro.base.channel.ChannelListManager;
import com.alrelio.raltetro.base.data.model.Channel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager", f = "ChannelsManager.kt", l = 418, m = "setLastSeenChannel")
public final class SetLastSeenChannelContinuation extends ContinuationImpl {
    public Channel L$0;
    public Object result;
    public int label;
    public final ChannelListManager this$0;

    public SetLastSeenChannelContinuation(ChannelListManager channelsManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes with null as the first argument; the channel held across suspension stays in
        // L$0, and the sign bit set above flags the call as a resume.
        return this.this$0.selectChannel(null, this);
    }
}
