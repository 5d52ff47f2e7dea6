package tortavo;

import androidx.leanback.widget.o0_2;

/**
 * Adds nothing beyond o0_2.b_2; only its type separates it from the other item ids.
 */
public final class EpisodeItemId extends o0_2.b_2 {
    public EpisodeItemId(long value) {
        super(value);
    }
}
