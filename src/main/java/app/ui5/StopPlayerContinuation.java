/*
 * Keeps the resume result and state label of the graphic's stop-player coroutine, so the coroutine
 * can continue after it suspends.
 */
package app.ui5;

import com.alrelio.raltetro.ui.custom.PictureInGraphic;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    c = "com.alrelio.raltetro.ui.custom.PictureInGraphic",
    f = "PictureInGraphic.kt",
    l = 398,
    m = "stopPlayer"
)
public final class StopPlayerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PictureInGraphic graphic;

    public StopPlayerContinuation(final PictureInGraphic graphic, final ContinuationImpl completion) {
        super(completion);
        this.graphic = graphic;
    }

    @Override
    public final Object invokeSuspend(final Object $completion) {
        this.result = $completion;
        // The sign bit on the label flags a resumption, and the player-state restore method is
        // then re-entered with this same continuation.
        this.label |= Integer.MIN_VALUE;
        return PictureInGraphic.restorePlayerState(this.graphic, this);
    }
}
