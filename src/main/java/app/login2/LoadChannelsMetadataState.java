/*
 * Resumes a suspended loadChannelList call: invokeSuspend keeps the result in continuationResult,
 * flags stateBits, and calls loadChannelList again on the manager given to the constructor rather
 * than on the singleton.
 */
package app.login2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.login.LoginStateManager", f = "LoginStateManager.kt", l = 806, m = "loadChannelsMetadata")
public final class LoadChannelsMetadataState extends ContinuationImpl {
    public Object continuationResult;
    public int stateBits;
    public final LoginStateManager manager;

    public LoadChannelsMetadataState(LoginStateManager manager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        continuationResult = result;
        // Only bit 31 is set; the other bits of stateBits stay as they were.
        stateBits |= Integer.MIN_VALUE;
        LoginStateManager instance = LoginStateManager.INSTANCE;
        return manager.loadChannelList(this);
    }
}
