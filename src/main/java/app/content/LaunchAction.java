/*
 * Function0 that, when invoked, starts a PresenterRefreshJob for the tile and tile data in the
 * given scope on the main dispatcher. It returns Unit right away without waiting for the job to
 * finish.
 */
package app.content;

import app.tile.TileData;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class LaunchAction implements Function0<Unit> {
    public final TileData presenter;
    public final CoroutineScope scope;
    public final TVCardTileView tile;

    public LaunchAction(CoroutineScope contextScope, TVCardTileView tVCardTileView, TileData tileData) {
        this.scope = contextScope;
        this.tile = tVCardTileView;
        this.presenter = tileData;
    }

    @Override
    public final Unit invoke() {
        // The loaded main dispatcher is cast to HandlerDispatcher, so the job is posted to the
        // main thread's handler rather than run inline.
        HandlerDispatcher dispatcher = (HandlerDispatcher) MainDispatcherLoader.dispatcher;
        PresenterRefreshJob job = new PresenterRefreshJob(this.tile, this.presenter, null);
        BuildersKt.launch(this.scope, dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
