/*
 * Coroutine body that passes the captured message and activity to
 * AppHandlerRegistry.handleUnknownApp and then reports false. invoke creates a fresh copy with the
 * same activity and message and runs its invokeSuspend. It returns false itself, whatever that run
 * returned. There is no suspension point, so the work finishes in one step.
 */
package app.pelritec.launch;

import com.alrelio.pelritec.ui.PelritecStartingActivity;

import app.service.AppHandlerRegistry;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import java.util.ArrayList;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.alrelio.pelritec.ui.PelritecStartingActivity$showPelritecError$2",
    f = "PelritecStartingActivity.kt",
    l = {},
    m = "invokeSuspend")
public final class ShowPelritecErrorCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final PelritecStartingActivity activity;
  public final String message;
  public ShowPelritecErrorCoroutine(
      PelritecStartingActivity activity,
      String message,
      Continuation<? super ShowPelritecErrorCoroutine> completion) {
    // Arity 2 fits Function2, which takes the scope and the continuation.
    super(2, (Continuation) completion);
    this.activity = activity;
    this.message = message;
  }

  @Override
  public final Continuation<Unit> create(
      Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new ShowPelritecErrorCoroutine(
        activity, message,
        (Continuation) completion);
  }

  @Override
  public final Object invoke(Object value, Object value1) {
    ((ShowPelritecErrorCoroutine) (Object) create((CoroutineScope) value, (Continuation<?>) value1))
        .invokeSuspend(Unit.INSTANCE);
    // The result is fixed to false here, as it is in invokeSuspend.
    return Boolean.valueOf(false);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure result passed in is rethrown before the handler runs.
    ResultKt.throwOnFailure(value);
    java.util.List handlers = AppHandlerRegistry.INSTANCE.getHandlers();
    AppHandlerRegistry.handleUnknownApp(activity, message);
    return Boolean.valueOf(false);
  }
}
