/*
 * Coroutine body that closes the PIN dialog and checks the captured ContextCheck against the
 * ParentalControlManager. Its invokeSuspend steps match ValidatePinCodeDismissAction's. invoke
 * copies the object through create and runs the copy with Unit, and the body never suspends.
 */
package beltator;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.contracts.ContextCheck;

import app.resources11.StringIds2;

import app.service.ParentalControlManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ui.ToastHelper;

/**
 * Same steps as ValidatePinCodeDismissAction. It closes the dialog, disables parental control only
 * if the check is blocked, then calls onDone when one is given.
 */
@DebugMetadata(c = "com.alrelio.raltetro.ui.composecomponents.beltator.model.repository.ParentalControlNetworkApiExtKt$validatePinCode$4", f = "ParentalControlNetworkApiExt.kt", l = {}, m = "invokeSuspend")
public final class ValidatePinCodeFailureAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertDialog dialog;
    public final ParentalControlManager repository;
    public final ContextCheck contextCheck;
    public final Context context;
    // Nullable; when it is null, the run ends after the dialog and block steps.
    public final Function0<Unit> onDone;

    public ValidatePinCodeFailureAction(AlertDialog alertDialog, ParentalControlManager parentalControlManager, ContextCheck contextCheck, Context context, Function0<Unit> action, Continuation<? super ValidatePinCodeFailureAction> completion) {
        super(2, (Continuation) completion);
        dialog = alertDialog;
        repository = parentalControlManager;
        this.contextCheck = contextCheck;
        this.context = context;
        onDone = action;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // New instance for each run, carrying the same dialog, manager, check, context and
        // callback, bound to the new completion.
        ValidatePinCodeFailureAction pinCodeFailureAction = new ValidatePinCodeFailureAction(dialog, repository, contextCheck, context, onDone, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) pinCodeFailureAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, and the copy is then run with Unit as its
        // input.
        return ((ValidatePinCodeFailureAction) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result before the dialog is touched.
        ResultKt.throwOnFailure(obj);
        dialog.dismiss();
        // Local copies of the captured check and manager; they refer to the same objects as the
        // fields.
        ContextCheck check = contextCheck;
        ParentalControlManager parentalControlManager = repository;
        // Only a true block check disables parental control and shows the validation toast;
        // otherwise neither happens.
        if (parentalControlManager.isBlocked(check)) {
            parentalControlManager.setEnabled(false);
            ToastHelper.showToast(context, StringIds2.s_parental_control_pin_code_validation_message, 1);
        }
        // Called last in both branches, so the callback's work always sees the dialog already
        // dismissed.
        if (onDone != null) {
            onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
