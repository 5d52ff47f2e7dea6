/*
 * Resumes a suspended loadVodModule call on the LoginStateManager singleton: invokeSuspend saves
 * the delivered result in continuationResult and passes this object back as the continuation.
 */
package app.login2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.alrelio.raltetro.login.LoginStateManager", f = "LoginStateManager.kt", l = 788, m = "requestInstallVod")
public final class RequestInstallVodState extends ContinuationImpl {
    public Object continuationResult;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object result) {
        continuationResult = result;
        // OR with MIN_VALUE changes only the top bit, so a stateBits of 1 becomes 0x80000001.
        stateBits |= Integer.MIN_VALUE;
        LoginStateManager instance = LoginStateManager.INSTANCE;
        return LoginStateManager.INSTANCE.loadVodModule(this);
    }

    public RequestInstallVodState(Continuation continuation) {
        super(continuation);
    }
}
