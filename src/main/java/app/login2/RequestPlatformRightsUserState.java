/*
 * Resumes a suspended fetchUserRights call on the LoginStateManager singleton, saving the
 * delivered value in result before passing this object back.
 */
package app.login2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.alrelio.raltetro.login.LoginStateManager", f = "LoginStateManager.kt", l = 774, m = "requestPlatformRightsUser")
public final class RequestPlatformRightsUserState extends ContinuationImpl {
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state; lower bits survive, so a value of 4 becomes 0x80000004.
        state |= Integer.MIN_VALUE;
        LoginStateManager instance = LoginStateManager.INSTANCE;
        return LoginStateManager.INSTANCE.fetchUserRights(this);
    }

    public RequestPlatformRightsUserState(Continuation continuation) {
        super(continuation);
    }
}
