/*
 * Continuation for the credentials-based authenticate. It holds the owning auth object and stores
 * each resume result. It then marks itself as resuming through label's sign bit and calls
 * owner.authenticate again with itself, passing null for the other arguments.
 */
package pelritec.auth;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrelio.pelritec.data.PelritecAuthDataWithCredentials", f = "PelritecAuthDataWithCredentials.kt", l = {25}, m = "authenticate")
public final class AuthCredentialsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final PelritecAuthDataWithCredentials owner;

    public AuthCredentialsContinuation(PelritecAuthDataWithCredentials pelritecAuthDataWithCredentials, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        owner = pelritecAuthDataWithCredentials;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return owner.authenticate(null, null, null, this);
    }
}
