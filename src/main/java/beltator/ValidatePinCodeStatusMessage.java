/*
 * Coroutine body for a successful PIN request. It turns the PinCodeStatus result carried by a
 * RequestResult.Success.WithContent into message text, shows that text as a toast, and then passes
 * the same text to the statusHolder callback. It does not suspend. invoke copies the object
 * through create and runs the copy with Unit.
 */
package beltator;

import android.content.Context;

import com.alrelio.raltetro.ui.composecomponents.beltator.model.BeltaTorKt;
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

@DebugMetadata(c = "com.alrelio.raltetro.ui.composecomponents.beltator.model.repository.ParentalControlNetworkApiExtKt$validatePinCode$3", f = "ParentalControlNetworkApiExt.kt", l = {}, m = "invokeSuspend")
public final class ValidatePinCodeStatusMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    // Must be a RequestResult.Success.WithContent whose data is a PinCodeStatus, or the casts in
    // invokeSuspend throw ClassCastException.
    public final RequestResult<PinCodeStatus> requestResult;
    // Despite its name, this is a callback that receives the message text, or null.
    public final Function1<String, Unit> statusHolder;

    public ValidatePinCodeStatusMessage(Context context, RequestResult requestResult, Continuation completion, Function1 function1) {
        super(2, completion);
        this.context = context;
        this.requestResult = requestResult;
        statusHolder = function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ValidatePinCodeStatusMessage statusMessage = new ValidatePinCodeStatusMessage(context, requestResult, completion, statusHolder);
        return (Continuation<Unit>) (Continuation) statusMessage;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ValidatePinCodeStatusMessage) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result before the toast or the callback.
        ResultKt.throwOnFailure(obj);
        RequestResult.Success.WithContent success = (RequestResult.Success.WithContent) requestResult;
        // getResult may return null; toMessage is then skipped and the toast gets null text.
        PinCodeStatus.PinCodeResult toastResult = ((PinCodeStatus) success.getData()).getResult();
        ToastHelper.showMessageToast(context, toastResult != null ? BeltaTorKt.toMessage(toastResult) : null, 0);
        // The result is read and converted a second time for the callback. For example, a null
        // result gives a null toast text and statusHolder.invoke(null).
        PinCodeStatus.PinCodeResult result = ((PinCodeStatus) success.getData()).getResult();
        String message = result != null ? BeltaTorKt.toMessage(result) : null;
        // Runs after the toast, the reverse of PinCodeErrorMessageAction, where the callback comes
        // first.
        statusHolder.invoke(message);
        return Unit.INSTANCE;
    }
}
