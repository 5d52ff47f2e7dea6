/*
 * Coroutine body that forwards the captured payload, session and forceRestart flag to
 * PelritecStartingActivity.launchCompanionActivity for the captured activity. invoke calls create
 * to make a new instance with the same captured values and the given completion, then runs
 * invokeSuspend on that instance. Nothing suspends inside, so one call does all the work and
 * returns Unit.
 */
package app.pelritec.launch;

import com.alrelio.pelritec.data.PelritecSession;
import com.alrelio.pelritec.ui.PelritecStartingActivity;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONObject;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.alrelio.pelritec.ui.PelritecStartingActivity$playOnRemoteDevice$2",
    f = "PelritecStartingActivity.kt",
    l = {},
    m = "invokeSuspend")
public final class PlayOnRemoteDeviceCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  // Passed through unchanged to launchCompanionActivity on each run.
  public final boolean forceRestart;
  public final PelritecStartingActivity activity;
  public final PelritecSession session;
  public final JSONObject payload;
  public PlayOnRemoteDeviceCoroutine(
      PelritecStartingActivity activity,
      JSONObject payload,
      PelritecSession session,
      boolean forceRestart,
      Continuation<? super PlayOnRemoteDeviceCoroutine> completion) {
    // Arity 2 matches Function2, whose arguments are the scope and the continuation.
    super(2, (Continuation) completion);
    this.activity = activity;
    this.payload = payload;
    this.session = session;
    this.forceRestart = forceRestart;
  }

  @Override
  public final Continuation<Unit> create(
      Object value, Continuation<?> completion) {
    PelritecSession session = this.session;
    boolean forceRestart = this.forceRestart;
    return (Continuation<Unit>) (Continuation) new PlayOnRemoteDeviceCoroutine(
        activity,
        payload,
        session,
        forceRestart,
        (Continuation) completion);
  }

  @Override
  public final Object invoke(Object value, Object value1) {
    // The scope value is not used by create, so the result depends only on the captured fields.
    return ((PlayOnRemoteDeviceCoroutine) (Object) create((CoroutineScope) value, (Continuation<?>) value1))
        .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure result is rethrown before launchCompanionActivity runs.
    ResultKt.throwOnFailure(value);
    PelritecSession session = this.session;
    boolean forceRestart = this.forceRestart;
    PelritecStartingActivity.launchCompanionActivity(
        activity, payload, session, forceRestart);
    return Unit.INSTANCE;
  }
}
