package pelritec.auth;

@os.e_2(c = "com.alrelio.pelritec.data.PelritecAuthDataWithEndpoint", f = "PelritecAuthDataWithEndpoint.kt", l = {66}, m = "authenticate")
public final class AuthEndpointContinuation extends os.c_2 {

    public Object result;

    public int label;

    public final PelritecAuthDataWithEndpoint owner;

    public AuthEndpointContinuation(PelritecAuthDataWithEndpoint pelritecAuthDataWithEndpoint, os.c_2 continuation) {
        super(continuation);
        owner = pelritecAuthDataWithEndpoint;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so owner.authenticate continues from this saved state.
        label |= Integer.MIN_VALUE;
        return owner.authenticate(null, null, null, this);
    }
}
