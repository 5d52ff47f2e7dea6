/*
 * Coroutine body built from a dialog, a ParentalControlManager, a ContextCheck, a Context and an
 * optional onDone callback. Each call to invoke makes a fresh copy through create and runs that
 * copy's invokeSuspend with Unit. The body never suspends and always returns Unit.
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
 * Step run after PIN validation completes. It closes the dialog, disables parental control if the
 * check is blocked, then calls onDone when one is given.
 */
@DebugMetadata(c = "com.alrelio.raltetro.ui.composecomponents.beltator.model.repository.ParentalControlNetworkApiExtKt$validatePinCode$2", f = "ParentalControlNetworkApiExt.kt", l = {}, m = "invokeSuspend")
public final class ValidatePinCodeDismissAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AlertDialog dialog;
    public final ContextCheck contextCheck;
    public final Context context;
    // May be null, in which case invokeSuspend skips it after the dialog and block steps.
    public final Function0<Unit> onDone;
    // Queried with contextCheck for the block decision, and switched off only when that check
    // returns true.
    public final ParentalControlManager repository;

    public ValidatePinCodeDismissAction(AlertDialog alertDialog, ParentalControlManager parentalControlManager,
                                 ContextCheck contextCheck, Context context, Function0<Unit> action, Continuation<? super ValidatePinCodeDismissAction> completion) {
        super(2, (Continuation) completion);
        dialog = alertDialog;
        repository = parentalControlManager;
        this.contextCheck = contextCheck;
        this.context = context;
        onDone = action;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Fresh instance for each run, holding the same five captures and the new completion.
        ValidatePinCodeDismissAction pinCodeDismissAction = new ValidatePinCodeDismissAction(dialog, repository, contextCheck, context, onDone, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) pinCodeDismissAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // obj must be a CoroutineScope or the cast throws ClassCastException.
        return ((ValidatePinCodeDismissAction) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result in obj is rethrown here, so in that case the dialog stays open.
        ResultKt.throwOnFailure(obj);
        // Dismissing comes before the block check, so the dialog closes whether or not parental
        // control gets switched off.
        dialog.dismiss();
        if (repository.isBlocked(contextCheck)) {
            // Parental control is disabled before the toast is shown, and both happen only in the
            // blocked case.
            repository.setEnabled(false);
            ToastHelper.showToast(context, StringIds2.s_parental_control_pin_code_validation_message, 1);
        }
        // onDone runs last, in both the blocked and the unblocked case.
        if (onDone != null) {
            onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
