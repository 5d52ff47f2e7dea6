/*
 * Continuation object for the suspend method ConfigRepository.loadConfig. On each resume,
 * invokeSuspend records the delivered result, flags label and calls loadConfig again with itself
 * as the continuation, so that method can pick up its work where it stopped.
 */
package app.config;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.raltetro.home.network.ConfigServiceProvider", f = "ConfigServiceProvider.kt", l = 74, m = "getDefaultConfigAsync")
public final class GetDefaultConfigContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public retrofit2.Retrofit client;
    /* synthetic */ public Object result;
    /**
     * Holds the resume state number; invokeSuspend ORs in Integer.MIN_VALUE, which sets the sign
     * bit and keeps the low bits, e.g. 1 becomes 0x80000001.
     */
    public int label;
    public final ConfigRepository provider;

    public GetDefaultConfigContinuation(ConfigRepository provider,
                                        kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on re-entry; the saved result and label carry the state
        // instead.
        return this.provider.loadConfig(null, this);
    }
}
