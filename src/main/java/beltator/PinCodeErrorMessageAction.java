/*
 * Coroutine body that reports a failed PIN request. It first passes a generic unknown-error text
 * to the onMessage callback, then shows a toast with the display message of the captured
 * RequestResult.Error. It never suspends, so each run finishes inside the single invokeSuspend
 * call that invoke starts on a copy made by create.
 */
package beltator;

import android.content.Context;

import com.alrelio.raltetro.ui.composecomponents.beltator.model.NetworkException;
import com.alrelio.raltetro.ui.composecomponents.beltator.model.PinCodeStatus;
import com.alrelio.raltetro.ui.composecomponents.beltator.model.RequestResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.ToastHelper;

@DebugMetadata(c = "com.alrelio.raltetro.ui.composecomponents.beltator.model.repository.ParentalControlNetworkApiExtKt$validatePinCode$5", f = "ParentalControlNetworkApiExt.kt", l = {}, m = "invokeSuspend")
public final class PinCodeErrorMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<String, Unit> onMessage;
    public final Context context;
    // Must be a RequestResult.Error by the time invokeSuspend runs; any other subtype makes the
    // cast there throw ClassCastException.
    public final RequestResult<PinCodeStatus> statusHolder;

    public PinCodeErrorMessageAction(Context context, RequestResult requestResult, Continuation completion, Function1 function1) {
        super(2, completion);
        this.onMessage = function1;
        this.context = context;
        this.statusHolder = requestResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Builds a fresh instance with the same callback, context and result, bound to the new
        // completion, so each run works on its own object.
        PinCodeErrorMessageAction pinCodeErrorMessageAction = new PinCodeErrorMessageAction(context, statusHolder, completion, onMessage);
        return (Continuation<Unit>) (Continuation) pinCodeErrorMessageAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // obj must be a CoroutineScope or the cast throws; the new instance then runs immediately
        // with Unit as its input.
        return ((PinCodeErrorMessageAction) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when obj carries a failed Result, before either the callback or the toast
        // happens.
        ResultKt.throwOnFailure(obj);
        String message = new NetworkException.UnknownError(null).getMessage();
        // The callback runs before the toast, so if it throws, no toast is shown.
        onMessage.invoke(message);
        String displayMessage = ((RequestResult.Error) statusHolder).getDisplayMessage();
        // The toast shows the Error's own display message rather than the generic text given to
        // onMessage, and its return value becomes this body's result.
        return ToastHelper.showMessageToast(context, displayMessage, 0);
    }
}
