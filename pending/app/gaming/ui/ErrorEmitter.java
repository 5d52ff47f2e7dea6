package app.gaming.ui;

public final class ErrorEmitter<T> implements vv.f_2 {
    public final GameStartingBaseActivity activity;

    public ErrorEmitter(GameStartingBaseActivity gameStartingBaseActivity) {
        this.activity = gameStartingBaseActivity;
    }

    @Override
    public final Object emit(Object obj, ms.d_2 continuation) {
        // obj must be a Throwable; any other value throws ClassCastException.
        Object object = this.activity.onStartupFailure((Throwable) obj, continuation);
        // The suspended marker is passed up so the collector suspends; any other result is
        // replaced.
        if (object == ns.a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return kotlin.Unit.INSTANCE;
    }
}
