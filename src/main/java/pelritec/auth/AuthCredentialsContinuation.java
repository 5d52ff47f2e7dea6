package pelritec.auth;

@os.e_2(c = "com.alrelio.pelritec.data.PelritecAuthDataWithCredentials", f = "PelritecAuthDataWithCredentials.kt", l = {25}, m = "authenticate")
public final class AuthCredentialsContinuation extends os.c_2 {

    public Object result;

    public int label;

    public final PelritecAuthDataWithCredentials owner;

    public AuthCredentialsContinuation(PelritecAuthDataWithCredentials pelritecAuthDataWithCredentials, os.c_2 continuation) {
        super(continuation);
        owner = pelritecAuthDataWithCredentials;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so owner.authenticate continues from this saved state.
        label |= Integer.MIN_VALUE;
        return owner.authenticate(null, null, null, this);
    }
}
