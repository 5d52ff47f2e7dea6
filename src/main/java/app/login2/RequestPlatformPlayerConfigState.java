/*
 * Resumes a suspended fetchPlayerConfig call: invokeSuspend saves the incoming value in result,
 * then calls that method on the LoginStateManager singleton with this object.
 */
package app.login2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.alrelio.raltetro.login.LoginStateManager", f = "LoginStateManager.kt", l = 700, m = "requestPlatformPlayerConfig")
public final class RequestPlatformPlayerConfigState extends ContinuationImpl {
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of state is set; a state of 0 becomes Integer.MIN_VALUE.
        state |= Integer.MIN_VALUE;
        LoginStateManager instance = LoginStateManager.INSTANCE;
        return LoginStateManager.INSTANCE.fetchPlayerConfig(this);
    }

    public RequestPlatformPlayerConfigState(Continuation continuation) {
        super(continuation);
    }
}
