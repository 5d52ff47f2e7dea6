/*
 * Continuation that holds the state of a suspended fetchGuestRegistration call. When resumed,
 * invokeSuspend stores the resumed value in result and sets the top bit of label. It then calls
 * fetchGuestRegistration again, passing itself, so that call continues from its saved label.
 */
package app.diamond;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.auth.GuestRegistration", f = "GuestRegistration.kt", l = 21, m = "getGuestResponseData")
public final class GetGuestResponseDataContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public GetGuestResponseDataContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return GuestRegistrationService.fetchGuestRegistration(null, this);
    }
}
