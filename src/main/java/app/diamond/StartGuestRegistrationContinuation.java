/*
 * Continuation holding the state of a suspended registerGuest call on a GuestRegistrationService.
 * On resume it records the value in result and sets the top bit of label. It then calls
 * registerGuest again with itself in place of the arguments.
 */
package app.diamond;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.raltetro.auth.GuestRegistration", f = "GuestRegistration.kt", l = 59, m = "start")
public final class StartGuestRegistrationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The service whose registerGuest is resumed, fixed at construction.
     */
    public final GuestRegistrationService guestRegistration;
    public Context context;
    public GuestRegistrationListener listener;

    public StartGuestRegistrationContinuation(
            GuestRegistrationService guestRegistration,
            kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.guestRegistration = guestRegistration;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // Both argument slots get null, and this continuation, carrying result, label, context and
        // listener, is passed as the third argument.
        return guestRegistration.registerGuest(null, null, this);
    }
}
