/*
 * Flow collector that asks the activity to refresh on the UI thread each time a value arrives; the
 * emitted value itself is ignored.
 */
package app.gaming.ui;

import android.app.Activity;


public final class UiThreadEmitter<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final GameStartingBaseActivity activity;

    public UiThreadEmitter(GameStartingBaseActivity gameStartingBaseActivity) {
        this.activity = gameStartingBaseActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Activity activity = this.activity;
        this.activity.refreshOnUiThread();
        // Returns Unit straight away, so emit never suspends the collecting coroutine.
        return kotlin.Unit.INSTANCE;
    }
}
