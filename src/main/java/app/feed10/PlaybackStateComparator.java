/*
 * Orders two EmbeddedTrack objects only when one has type 3 and the other has type 6; every other
 * pair compares equal.
 */
package app.feed10;

import com.alrelio.player.common.Player2.DrmInfo.EmbeddedTrack;

public final class PlaybackStateComparator implements kotlin.jvm.functions.Function2 {
    public final boolean ascending;

    public PlaybackStateComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        EmbeddedTrack firstTrack = (EmbeddedTrack) first;
        EmbeddedTrack secondTrack = (EmbeddedTrack) second;
        int result;
        Integer state = firstTrack.getType();
        // With ascending true, the type-3 track sorts first, and false reverses that. Example: (3,
        // 6) gives -1 ascending and 1 otherwise, (6, 3) gives 1 ascending and -1 otherwise, and
        // (3, 3) or (1, 6) gives 0.
        boolean ascending = this.ascending;
        if (state != null && state == 3) {
            state = secondTrack.getType();
            if (state != null && state == 6) {
                if (ascending) {
                    result = -1;
                    return result;
                } else {
                    result = 1;
                    return result;
                }
            }
        } else {
            state = secondTrack.getType();
            if (state != null && state == 3) {
                state = firstTrack.getType();
                if (state != null && state == 6) {
                    if (ascending) {
                        result = 1;
                    } else {
                        result = -1;
                    }

                    return result;
                }
            }
        }

        // A null type is treated like any unmatched type and yields 0, so a stable sort keeps such
        // tracks in their input order.
        result = 0;
        return result;
    }
}
