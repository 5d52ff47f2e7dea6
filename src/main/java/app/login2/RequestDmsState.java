/*
 * Resumes a suspended call by handing this object back to LoginStateManager.INSTANCE.runStartup
 * after saving the delivered result; the result and lock fields give that method slots for a value
 * and a mutex.
 */
package app.login2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "com.alrelio.raltetro.login.LoginStateManager", f = "LoginStateManager.kt", l = {555, 574, 873, 581, 588}, m = "requestDms")
public final class RequestDmsState extends ContinuationImpl {
    public Object result;
    public Mutex lock;
    public Object continuationResult;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object result) {
        continuationResult = result;
        // Sets bit 31 and leaves the lower bits intact.
        stateBits |= Integer.MIN_VALUE;
        LoginStateManager instance = LoginStateManager.INSTANCE;
        return instance.runStartup(this);
    }

    public RequestDmsState(Continuation continuation) {
        super(continuation);
    }
}
