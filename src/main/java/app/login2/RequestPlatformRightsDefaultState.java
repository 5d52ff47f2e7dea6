/*
 * Resumes a suspended fetchDefaultRights call: the delivered value goes into result, then the
 * LoginStateManager singleton's method runs again with this object as the continuation.
 */
package app.login2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.alrelio.raltetro.login.LoginStateManager", f = "LoginStateManager.kt", l = 759, m = "requestPlatformRightsDefault")
public final class RequestPlatformRightsDefaultState extends ContinuationImpl {
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Top bit only, so a state of 1 becomes 0x80000001.
        state |= Integer.MIN_VALUE;
        LoginStateManager instance = LoginStateManager.INSTANCE;
        return LoginStateManager.INSTANCE.fetchDefaultRights(this);
    }

    public RequestPlatformRightsDefaultState(Continuation continuation) {
        super(continuation);
    }
}
