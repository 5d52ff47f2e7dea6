/*
 * Resumes a suspended fetchChannelList call on the LoginStateManager singleton; invokeSuspend
 * saves the value it receives in the result field before re-entering that method with this object.
 */
package app.login2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.alrelio.raltetro.login.LoginStateManager", f = "LoginStateManager.kt", l = 662, m = "requestPlatformChannelsMetadata")
public final class RequestPlatformChannelsMetadataState extends ContinuationImpl {
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 is ORed in, so a stateBits of 3 turns into 0x80000003.
        stateBits |= Integer.MIN_VALUE;
        LoginStateManager instance = LoginStateManager.INSTANCE;
        return LoginStateManager.INSTANCE.fetchChannelList(this);
    }

    public RequestPlatformChannelsMetadataState(Continuation continuation) {
        super(continuation);
    }
}
