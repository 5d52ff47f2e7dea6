/*
 * Coroutine body that reads the URI from the captured PelritecSession and passes it, with the
 * captured activity, to Pelritec.launchSplashscreen. invoke builds a fresh copy through create,
 * keeping the same activity and session, and runs invokeSuspend on it. With no suspension point,
 * the body finishes at once and returns Unit.
 */
package app.pelritec.launch;

import com.alrelio.pelritec.data.PelritecSession;
import com.alrelio.pelritec.ui.PelritecStartingActivity;

import app.resources4.Pelritec;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.alrelio.pelritec.ui.PelritecStartingActivity$playOnLocalDevice$2",
    f = "PelritecStartingActivity.kt",
    l = {},
    m = "invokeSuspend")
public final class PlayOnLocalDeviceCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final PelritecStartingActivity activity;
  public final PelritecSession session;

  public PlayOnLocalDeviceCoroutine(
      PelritecStartingActivity activity, PelritecSession session,
      Continuation<? super PlayOnLocalDeviceCoroutine> completion) {
    // Arity 2 fits Function2's scope and continuation arguments.
    super(2, (Continuation) completion);
    this.activity = activity;
    this.session = session;
  }

  @Override
  public final Continuation<Unit> create(
      Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new PlayOnLocalDeviceCoroutine(activity, session,
        (Continuation) completion);
  }

  @Override
  public final Object invoke(Object value, Object value1) {
    return ((PlayOnLocalDeviceCoroutine) (Object) create((CoroutineScope) value, (Continuation<?>) value1))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure result passed in is rethrown here, so the splash screen is not launched.
    ResultKt.throwOnFailure(value);
    Pelritec pelritec = Pelritec.INSTANCE;
    // The session must be non-null here, because getUri is called on it directly.
    String uri = session.getUri();
    Pelritec.launchSplashscreen(activity, uri);
    return Unit.INSTANCE;
  }
}
