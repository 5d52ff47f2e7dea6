/*
 * Opens the menu's locations dialog with the tile's series locations, subtitled with its location
 * summary. Invoking it throws if seriesLocations is null.
 */
package app.content

import android.content.Context

class PrimaryLocationsAction(
    private val view: TVCardTileView,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        view.menuController.showLocationsDialog(
            context = context,
            locations = view.seriesLocations!!,
            subtitle = view.locationSummary
        )
    }

}
