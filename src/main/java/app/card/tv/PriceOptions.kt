/*
 * Holds the locations where an item can be bought and the chosen location with its source; it is
 * Serializable so it can go into a Bundle.
 */
package app.card.tv

import app.datasource.SourceProvider
import com.alrelio.raltetro.base.data.model.Location
import java.io.Serializable

data class PriceOptions(
    var purchaseLocations: List<Location> = emptyList(),
    var purchase: Pair<Location, SourceProvider>? = null
) : Serializable
