/*
 * Opens the menu's locations dialog with the tile's other locations, subtitled with its location
 * summary. Invoking it throws if otherLocations is null.
 */
package app.content

import android.content.Context

class SecondaryLocationsAction(
    private val view: TVCardTileView,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        view.menuController.showLocationsDialog(
            context = context,
            locations = view.otherLocations!!,
            subtitle = view.locationSummary
        )
    }

}
