/*
 * Keeps the resume point and resumed value for ChannelListManager.applyLanguageFilter, which
 * carries no other locals across suspension.
 */
package app.channel.db;

import com.alrelio.raltetro.base.channel.ChannelListManager;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.base.channel.ChannelsManager", f = "ChannelsManager.kt", l = 776, m = "updateLanguageFilteredChannels")
public final class UpdateLanguageFilteredChannelsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelListManager this$0;

    public UpdateLanguageFilteredChannelsContinuation(ChannelListManager channelsManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelsManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so applyLanguageFilter picks up from the saved label
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyLanguageFilter(this);
    }
}
