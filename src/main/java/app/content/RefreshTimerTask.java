/*
 * Timer task that, on each run, launches a TimerRefreshJob for the tile in the tile's own
 * coroutine scope.
 */
package app.content;

import java.util.TimerTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class RefreshTimerTask extends TimerTask {
    public final TVCardTileView tile;

    public RefreshTimerTask(TVCardTileView tVCardTileView) {
        super();
        this.tile = tVCardTileView;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        TVCardTileView tile = this.tile;
        // The scope is null when the tile has none. In that case the tick is skipped rather than
        // launching without a scope.
        kotlinx.coroutines.CoroutineScope scope = tile.getScope();
        if (scope != null) {
            // EmptyCoroutineContext adds nothing, so the job runs on the scope's own dispatcher
            // rather than on the timer thread.
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TimerRefreshJob(tile, null));
        }
    }
}
