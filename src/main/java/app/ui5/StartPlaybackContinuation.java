/*
 * Holds the suspended state of the graphic's playback-start coroutine. Between suspensions it
 * keeps the resume result, the state label, and locals such as the feed model, player state,
 * channel, a resume flag and the location. Resuming passes control back into the graphic's
 * bundle-based playback start.
 */
package app.ui5;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.Location;
import com.alrelio.raltetro.ui.custom.PictureInGraphic;

import app.player2.PlayerViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.alrelio.raltetro.ui.custom.PictureInGraphic",
        f = "PictureInGraphic.kt",
        l = {673, 684, 692, 699},
        m = "startPlayback"
)
public final class StartPlaybackContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public FeedItemLocationContext model;
    public Object playerState;
    public Channel detail;
    public boolean resumed;
    public Location location;
    public final PictureInGraphic graphic;

    public StartPlaybackContinuation(final PictureInGraphic graphic, final ContinuationImpl completion) {
        super(completion);
        this.graphic = graphic;
    }

    @Override
    public final Object invokeSuspend(final Object $completion) {
        this.result = $completion;
        // Setting the label's sign bit marks this continuation as already in use, so the called
        // method resumes it instead of wrapping it in a fresh one.
        this.label |= Integer.MIN_VALUE;
        // Re-enters playback start with a null bundle and this continuation; the returned value is
        // either the final result or the suspension marker.
        return PictureInGraphic.startPlaybackFromBundle(this.graphic, null, this);
    }
}
