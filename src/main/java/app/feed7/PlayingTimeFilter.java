/*
 * Predicate that keeps a PlayingStatus when its last played time is at or after minPlayedTime;
 * with a minimum of 1000, a time of 1000 passes.
 */
package app.feed7;

import com.alrelio.raltetro.base.data.model.PlayingStatus;

public final class PlayingTimeFilter implements kotlin.jvm.functions.Function1 {
    public final long minPlayedTime;

    public PlayingTimeFilter(long minPlayedTime) {
        this.minPlayedTime = minPlayedTime;
    }

    @Override
    public final Object invoke(Object status) {
        // Returns a boxed Boolean, and any argument that is not a PlayingStatus throws
        // ClassCastException.
        return ((PlayingStatus) status).getLastPlayedTimeMs() >= minPlayedTime;
    }
}
