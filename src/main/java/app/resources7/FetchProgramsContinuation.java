/*
 * Keeps the suspended state of EpgFragmentTV.loadSchedules, with label as the resume point and
 * channelModel, channelId and context carrying values across the suspension. invokeSuspend resumes
 * the function by calling loadSchedules again with the same fragment and this object.
 */
package app.resources7;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.tvguide.EpgFragmentTV;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.tvguide.EpgFragmentTV", f = "EpgFragmentTV.kt", l = {466}, m = "fetchProgramsForChannel")
public final class FetchProgramsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Channel channelModel;
    public String channelId;
    public Context context;
    public final EpgFragmentTV fragment;
    public int label;
    public Object result;

    public FetchProgramsContinuation(EpgFragmentTV epgFragmentTV, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.fragment = epgFragmentTV;
    }

    // Sets result first, since the re-entry passes null and 0L instead of real arguments and hands
    // over only this object and the fragment.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return EpgFragmentTV.loadSchedules(this.fragment, null, 0L, 0L, this);
    }
}
