/*
 * Continuation object for checkPinCodeStatus. It records its resume value and sets the sign bit of
 * label, then calls that function again with itself as the last argument. The seven L$ fields are
 * typed slots for an Object, a ContextCheck, a Context, three callbacks and a
 * ParentalControlManager.
 */
package beltator;

import android.content.Context;

import app.contracts.ContextCheck;

import app.service.ParentalControlManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.alrelio.raltetro.ui.composecomponents.beltator.model.repository.ParentalControlNetworkApiExtKt", f = "ParentalControlNetworkApiExt.kt", l = {48, 52, 64, 72, 86}, m = "validatePinCode")
public final class ValidatePinCodeContinuation extends ContinuationImpl {
    public Object L$0;
    public ContextCheck L$1;
    public Context L$2;
    public Function0 L$3;
    public Function1 L$4;
    public Function1 L$5;
    public ParentalControlManager L$6;
    public Object result;
    public int label;

    // Not meant to be called; always throws.
    public ValidatePinCodeContinuation() {
        super(null);
        throw null;
    }

    public ValidatePinCodeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // Passes null for all eight leading parameters and this continuation as the final
        // argument, then returns whatever that call returns.
        return PinCodeFlowKt.checkPinCodeStatus(null, null, null, null, null, null, null, null, this);
    }
}
