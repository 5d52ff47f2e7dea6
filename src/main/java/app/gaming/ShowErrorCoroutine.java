/*
 * Coroutine body that shows the game-unavailable toast on the captured activity. Launching code
 * calls invoke, which uses create to copy the captured activity with a new completion and then
 * runs invokeSuspend once on that copy. The body has no suspension point, so it finishes in one
 * step and returns Unit.
 */
package app.gaming;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import ui.ToastHelper;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import app.resources11.StringIds2;

/** Shows the "game unavailable" message. */
@DebugMetadata(
    c = "com.alrelio.raltetro.gaming.GamingSingleton$showError$1",
    f = "GamingSingleton.kt",
    l = {},
    m = "invokeSuspend")
public final class ShowErrorCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final FragmentActivity activity;

  public ShowErrorCoroutine(
      FragmentActivity activity, Continuation<? super ShowErrorCoroutine> completion) {
    // Arity 2 matches Function2, whose two arguments are the scope receiver and the continuation.
    super(2, (Continuation) completion);
    this.activity = activity;
  }

  @Override
  public final Continuation<Unit> create(
      Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new ShowErrorCoroutine(activity, (Continuation) completion);
  }

  @Override
  public final Object invoke(Object value, Object value1) {
    return ((ShowErrorCoroutine) (Object) create((CoroutineScope) value, (Continuation<?>) value1))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the incoming value is a failure result, so the toast is skipped on failure.
    ResultKt.throwOnFailure(value);
    ToastHelper.showToast(activity, StringIds2.s_game_unavailable_message, 1);
    return Unit.INSTANCE;
  }
}
