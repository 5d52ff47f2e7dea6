/*
 * Passes one position discontinuity to an AnalyticsListener. Each event carries the event time,
 * the reason, and the old and new positions.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class PositionDiscontinuityEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime a;
    public final int b;
    public final Player.PositionInfo c;
    public final Player.PositionInfo d;

    public PositionDiscontinuityEvent(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.a = eventTime;
        // The constructor takes the reason last, but it is stored in b, ahead of the two
        // positions.
        this.b = reason;
        this.c = oldPosition;
        this.d = newPosition;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Both listener overloads are called in order, the reason-only one first, so a listener
        // that overrides either one receives the event.
        listener.onPositionDiscontinuity(this.a, this.b);
        listener.onPositionDiscontinuity(this.a, this.c, this.d, this.b);
    }
}
