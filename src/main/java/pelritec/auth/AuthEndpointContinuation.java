/*
 * Continuation for the endpoint-based authenticate. The resume result is stored and label's sign
 * bit is set. The owning PelritecAuthDataWithEndpoint's authenticate is then re-entered with this
 * continuation and null for its other arguments.
 */
package pelritec.auth;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.pelritec.data.PelritecAuthDataWithEndpoint", f = "PelritecAuthDataWithEndpoint.kt", l = {66}, m = "authenticate")
public final class AuthEndpointContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final PelritecAuthDataWithEndpoint owner;

    public AuthEndpointContinuation(PelritecAuthDataWithEndpoint pelritecAuthDataWithEndpoint, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        owner = pelritecAuthDataWithEndpoint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return owner.authenticate(null, null, null, this);
    }
}
