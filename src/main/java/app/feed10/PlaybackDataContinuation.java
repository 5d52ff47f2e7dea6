/*
 * Coroutine continuation for the suspending playback data lookup. On resume, invokeSuspend saves
 * the result, sets the label's sign bit and calls PlaybackSourceKt.resolveStreamUrl again with
 * itself, so that function can tell a resumption from a fresh call.
 */
package app.feed10;

import com.alrelio.raltetro.base.data.model.Channel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.raltetro.tools.ChannelUtilsKt", f = "ChannelUtils.kt", l = {70, 72}, m = "retrievePlaybackData")
public final class PlaybackDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public Channel channel;

    public PlaybackDataContinuation() {
        super(null);
        // This constructor always throws NullPointerException; only the constructor that takes a
        // completion creates usable instances.
        throw null;
    }

    public PlaybackDataContinuation(kotlin.coroutines.Continuation $completion) {
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return PlaybackSourceKt.resolveStreamUrl(null, null, null, this);
    }
}
