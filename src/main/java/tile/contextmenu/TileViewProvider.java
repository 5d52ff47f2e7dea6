/*
 * Hands out a tile's context View through one getter.
 */
package tile.contextmenu;

import android.view.View;

public interface TileViewProvider {
    View getTileContextView();
}
