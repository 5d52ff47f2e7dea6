package app.gaming.ui;

import android.app.Activity;

import app.util.TickRunnable;

public final class UiThreadEmitter<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final GameStartingBaseActivity activity;

    public UiThreadEmitter(GameStartingBaseActivity gameStartingBaseActivity) {
        this.activity = gameStartingBaseActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Activity activity = this.activity;
        // The emitted value is ignored; the work is posted to the UI thread and emit returns
        // without waiting.
        activity.runOnUiThread(new TickRunnable(4, activity));
        return kotlin.Unit.INSTANCE;
    }
}
