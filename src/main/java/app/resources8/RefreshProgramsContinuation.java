/*
 * Keeps the suspended state of refreshProgramsForChannel between resumptions: channelId and label
 * hold progress, and result holds the value it resumed with.
 */
package app.resources8;

import com.egeniq.androidtvprogramguide.ProgramGuideManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.egeniq.androidtvprogramguide.ProgramGuideManager", f = "ProgramGuideManager.kt", l = {419, 422}, m = "refreshProgramsForChannel")
public final class RefreshProgramsContinuation extends ContinuationImpl {
    public final ProgramGuideManager<Object> manager;
    public String channelId;
    public Object result;
    public int label;

    public RefreshProgramsContinuation(ProgramGuideManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= 0x80000000;
        // Re-enters manager.c with this continuation so execution continues from the stored label.
        return manager.c(null, this);
    }
}
