/*
 * MultiAction subtype whose long id is cast to int, so 4294967297L becomes 1.
 */
package tortavo;

import androidx.leanback.widget.PlaybackControlsRow;

public final class EpisodeItemId extends PlaybackControlsRow.MultiAction {
    public EpisodeItemId(long value) {
        super((int) value);
    }
}
