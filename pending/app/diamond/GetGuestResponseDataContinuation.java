package app.diamond;

import app.coroutines.Continuation;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.auth.GuestRegistration", f = "GuestRegistration.kt", l = 21, m = "getGuestResponseData")
public final class GetGuestResponseDataContinuation extends Continuation {
    public Object result;
    public int label;

    public GetGuestResponseDataContinuation(coroutines.context.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        Object registration = GuestRegistrationService.fetchGuestRegistration(null, this);
        return registration;
    }
}
