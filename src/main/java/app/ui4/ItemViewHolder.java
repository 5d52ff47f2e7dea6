/*
 * Abstract Leanback PlaybackControlsRow that adds a label, a subtitle and a position. Its two
 * concrete subclasses only pass their item to the row.
 */
package app.ui4;

import androidx.leanback.widget.PlaybackControlsRow;

public abstract class ItemViewHolder extends PlaybackControlsRow {
    public String label;
    public String subtitle;
    /**
     * Starts at -1 until something assigns a position.
     */
    public int position = -1;

    public ItemViewHolder(Object item) {
        super(item);
    }

    public static final class DataViewHolder extends ItemViewHolder {
        public DataViewHolder() {
            super(null);
            throw null;
        }

        public DataViewHolder(Object item) {
            super(item);
        }
    }

    public static final class TitleViewHolder extends ItemViewHolder {
        public TitleViewHolder() {
            super(null);
            throw null;
        }

        public TitleViewHolder(Object item) {
            super(item);
        }
    }
}
