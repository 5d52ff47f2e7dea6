/*
 * Resumes a suspended LoginStateManager.fetchDmsAvailability call: invokeSuspend stores the
 * delivered result, then calls that method again on the saved manager with two null arguments and
 * this object as the continuation.
 */
package app.login2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "com.alrelio.raltetro.login.LoginStateManager", f = "LoginStateManager.kt", l = {873, 602, 606}, m = "dmsRequest")
public final class DmsRequestState extends ContinuationImpl {
    public Object request;
    public Object response;
    public Mutex state;
    public Object continuationResult;
    public int stateBits;
    public final LoginStateManager manager;

    public DmsRequestState(LoginStateManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        continuationResult = result;
        // OR-ing MIN_VALUE sets only bit 31, so a stateBits of 2 becomes 0x80000002 and its lower
        // bits survive.
        stateBits |= Integer.MIN_VALUE;
        return manager.fetchDmsAvailability(null, null, this);
    }
}
