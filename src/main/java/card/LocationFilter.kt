/*
 * Chooses which purchase locations a program card shows and sums up the cheapest price for each
 * offer type. filterLocations uses the location AppRouter resolves if there is one. Otherwise it
 * keeps locations visible now and groups them by offer type in first-seen order. For each type it
 * picks a promo or the cheapest one already available, or all available ones when the feature
 * shows all locations. It falls back to undated or earliest-dated locations, then orders the
 * result with a comparator. cheapestPerType builds one price entry per known offer type.
 */
package card

import app.service.AppRouter
import app.service.VodStateSource
import app.ui3.CommonUtils
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.base.data.model.PriceOption
import com.alrelio.raltetro.base.data.model.PurchaseInfo
import app.net.ProgramCardView
import purchase.IssuePurchase
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

fun filterLocations(locations: List<Location>): List<Location> {
    if (locations.isEmpty()) {
        return emptyList()
    }
    // The feature is taken from the first location only; showAll stays false when AppRouter
    // returns none.
    val feature: VodStateSource? = locations.firstOrNull()?.let { AppRouter.getFeature(it) }
    val showAll = feature != null && feature.showsAllLocations()

    // A resolved location becomes the sole result and skips all filtering below.
    val resolvedLocation = AppRouter.resolveLocation(locations)?.first
    if (resolvedLocation != null) {
        return CommonUtils.singletonListOf(resolvedLocation)
    }

    val filteredLocations = ArrayList<Location>()
    val now = Date()

    // locations visible now, grouped by offer type
    val offerTypeMap = LinkedHashMap<OfferType, MutableList<Location>>()
    for (location in locations) {
        // A missing bound leaves that side of the visibility window open.
        if (location.visibleFrom?.after(now) == true) continue
        if (location.visibleUntil?.before(now) == true) continue
        offerTypeMap.getOrPut(location.view) { ArrayList() }.add(location)
    }
    for ((offerType, locationsPerType) in offerTypeMap) {
        // unknown offer types are all kept
        if (offerType === OfferType.UNKNOWN) {
            filteredLocations.addAll(locationsPerType)
            continue
        }
        var cheapestLocation: Location? = null
        if (locationsPerType.size > 1) {
            // Sorted by ascending price, so the first match in later steps is the cheapest; sortBy
            // places locations without a price ahead of priced ones.
            locationsPerType.sortBy { it.purchaseInfo?.priceOption?.amount }
        }
        // Locations with no availability start date are left out here and handled further down.
        val locationsPerTypeAfter = locationsPerType.filter { i -> i.availabilityStartDate?.before(now) == true}
        // prefer promo if not showing all
        if (!showAll) {
            cheapestLocation = locationsPerTypeAfter.filter { location -> location.purchaseInfo?.priceOption?.promo == true }.firstOrNull()
        }
        if (cheapestLocation != null) {
            filteredLocations.add(cheapestLocation)
            continue
        }
        // if not showing all choose the cheapest available
        if (!showAll) {
            // Example: available prices 5, 3 and 7 with no promo sort to 3, 5, 7, so the location
            // priced 3 is picked.
            cheapestLocation = locationsPerTypeAfter.firstOrNull()
            if (cheapestLocation != null) {
                filteredLocations.add(cheapestLocation)
                continue
            }
        }
        // if showing all choose all available
        else if (!locationsPerTypeAfter.isEmpty()) {
            filteredLocations.addAll(locationsPerTypeAfter)
            continue
        }
        // Reached only when no location of this type is available yet.
        val locationsWithoutAvailabilityDate = locationsPerType.filter { it.availabilityStartDate == null }
        if (!locationsWithoutAvailabilityDate.isEmpty()) {
            // if not showing all choose the first
            if (!showAll) {
                filteredLocations.add(locationsWithoutAvailabilityDate.first())
            }
            // if showing all choose all
            else {
                filteredLocations.addAll(locationsWithoutAvailabilityDate)
            }
        }
        else {
            if(locationsPerType.size > 1) {
                // Here every location has a start date in the future, so the earliest upcoming one
                // is chosen.
                locationsPerType.sortBy { it.availabilityStartDate }
            }
            if (!locationsPerType.isEmpty()) {
                filteredLocations.add(locationsPerType.first())
            }
        }
    }
    // The final order comes from a FunctionComparator over an IssuePurchase built from the ids of
    // the unfiltered input.
    return filteredLocations.sortedWith(FunctionComparator(IssuePurchase(1, locations.map { it.id })))
}

/**
 * The distinct JVM name keeps this extension from clashing with the top-level function of the same
 * signature.
 */
@JvmName("cheapestPerTypeOf")
fun List<Location>.cheapestPerType(): List<ProgramCardView.PriceOption2> = cheapestPerType(this)

fun cheapestPerType(locations: List<Location>): List<ProgramCardView.PriceOption2> {
    return if (locations.isEmpty()) {
        emptyList()
    } else {
        val map = HashMap<OfferType, ProgramCardView.PriceOption2>()
        // Iterating in ascending price means the first location seen for a type is its cheapest;
        // later ones are skipped by containsKey.
        for (location in locations.sortedBy { it.purchaseInfo?.priceOption?.amount }) {
            val type = location.view
            if (type != OfferType.UNKNOWN && !map.containsKey(type)) {
                // The count includes every input location of this type, whatever its price or
                // dates.
                val size = locations.filter { it.view == type }.size
                val purchaseInfo: PurchaseInfo? = location.purchaseInfo
                val priceOption: PriceOption? = purchaseInfo?.priceOption

                map[type] = ProgramCardView.PriceOption2(location.view, purchaseInfo?.definition, priceOption, location.availabilityStartDate, size)
            }
        }
        map.values.sortedBy { it.vodKind }
    }
}
