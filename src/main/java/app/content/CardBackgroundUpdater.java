/*
 * Runnable that gives a card a new background color and then tells the tile its content changed.
 */
package app.content;

import androidx.cardview.widget.CardView;

import com.alrelio.raltetro.ui.tile.ProgramTileView;

public final class CardBackgroundUpdater implements Runnable {
    public final int backgroundColor;
    public final CardView cardView;
    public final ProgramTileView tile;

    public CardBackgroundUpdater(CardView cardView, int backgroundColor, ProgramTileView tile) {
        this.cardView = cardView;
        this.backgroundColor = backgroundColor;
        this.tile = tile;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The color is applied before onContentUpdated, so the tile's update callback already sees
        // the new background.
        this.cardView.setCardBackgroundColor(this.backgroundColor);
        this.tile.onContentUpdated();
    }
}
