/*
 * Long-click listener that starts a LongClickJob for the tile in its coroutine scope on the main
 * dispatcher. It reports the long click as handled.
 */
package app.content;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class LongClickHandler implements View.OnLongClickListener {
    public final CoroutineScope scope;
    public final TVCardTileView tile;

    public LongClickHandler(CoroutineScope contextScope, TVCardTileView tVCardTileView) {
        this.scope = contextScope;
        this.tile = tVCardTileView;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        HandlerDispatcher dispatcher = (HandlerDispatcher) MainDispatcherLoader.dispatcher;
        LongClickJob job = new LongClickJob(this.tile, null);
        BuildersKt.launch(this.scope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        // Returning true consumes the long click, so Android does not also fire a regular click on
        // release. The job has only been launched at this point and may not have run yet.
        return true;
    }
}
