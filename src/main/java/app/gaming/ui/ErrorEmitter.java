/*
 * Flow collector that passes each emitted Throwable to the activity's onStartupFailure. The value
 * is cast, so the flow must only emit Throwables.
 */
package app.gaming.ui;

public final class ErrorEmitter<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final GameStartingBaseActivity activity;

    public ErrorEmitter(GameStartingBaseActivity gameStartingBaseActivity) {
        this.activity = gameStartingBaseActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Object object = this.activity.onStartupFailure((Throwable) obj, continuation);
        // Passes COROUTINE_SUSPENDED through so the collecting coroutine suspends while the
        // failure handler is still running; any other return finishes the emit with Unit.
        if (object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return kotlin.Unit.INSTANCE;
    }
}
