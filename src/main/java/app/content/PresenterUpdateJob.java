/*
 * Coroutine body that rebinds a tile's content presenter to new tile data. create copies the tile
 * and data into a fresh instance, and invoke runs that copy with Unit as the start value.
 * invokeSuspend has no suspension point, so it completes in one step and returns the presenter as
 * the coroutine's result. If the tile has no content holder it returns null and nothing is bound.
 */
package app.content;

import app.tile.TileData;
import app.tile.TilePresenter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

/* compiled from: TVCardTileView.kt */
@DebugMetadata(c = "com.alrelio.raltetro.ui.tile.TVCardTileView$updatePresenter$2", f = "TVCardTileView.kt", l = {}, m = "invokeSuspend")
public final class PresenterUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // The tile whose content holder is rebound; it also supplies the image type and subtype.
    public final TVCardTileView this$0;
    // The new tile data to bind.
    public final TileData $presenter;

    public PresenterUpdateJob(TVCardTileView tile, TileData tileData, Continuation<? super PresenterUpdateJob> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = tile;
        this.$presenter = tileData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create yields a separate instance, so a launched coroutine never shares state with
        // the object it was created from.
        return (Continuation<Unit>) (Continuation) new PresenterUpdateJob(this.this$0, this.$presenter, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PresenterUpdateJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TilePresenter tilePresenter;
        // Rethrows if the coroutine was resumed with a failed result, before any presenter work
        // starts.
        ResultKt.throwOnFailure(obj);
        tilePresenter = this.this$0.getContentHolder();
        if (tilePresenter == null) {
            return null;
        }
        TileData tileData = this.$presenter;
        TVCardTileView tile = this.this$0;
        // The dispose comes before bind, so state from earlier data does not leak into the new
        // binding.
        tilePresenter.dispose();
        // Image type and subtype are read from the tile at the moment of binding, not stored in
        // this job.
        tilePresenter.bind(tileData, tile.getContentImageType(), tile.getContentSubtype());
        return tilePresenter;
    }
}
