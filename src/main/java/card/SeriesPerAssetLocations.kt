/*
 * Fetches per-asset purchase data for a series and flattens it into Location objects, one for each
 * component and price option. A missing series, a missing series id or an unknown provider becomes
 * an error result. Any error result is logged, then treated as an empty list, so callers get an
 * empty list instead of an error.
 */
package card

import card.PerAssetLocations.countElements
import app.network.Result
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PerAssetLocation
import com.alrelio.raltetro.base.data.model.PriceOption
import com.alrelio.raltetro.base.data.model.ProviderInfo
import com.alrelio.raltetro.base.data.model.PurchaseInfo
import com.alrelio.raltetro.base.data.model.SeriesData
import kotlin.jvm.internal.Ref
import app.events.Logger2 as Logger

class SeriesPerAssetLocations(private val seriesData: SeriesData?) {

    suspend operator fun invoke(): List<Location> {
        val assetId = seriesData?.seriesId
        // For example, non-null seriesData with a null seriesId gives Error("assetId is null").
        // That is warned, getOrNull returns null and orEmpty turns it into an empty list.
        return (if (seriesData == null || assetId == null) Result.Error(Exception("assetId is null"))
        else AppRouter.getStatus(seriesData)?.fetchPurchase(assetId)
        ?: Result.Error(Exception("Unknown provider for $assetId"))).also { r ->
            if (r is Result.Error) Logger.warn(
                r.exceptionOrNull(),
                "Failed to retrieve perAsset of ${seriesData?.seriesId}"
            )
        }
            .getOrNull()
            .orEmpty()
            .flatMap { perAsset ->
                perAsset.elements?.flatMap { component ->
                    // count the nested elements of this component
                    val elements = Ref.IntRef()
                    // The IntRef starts at zero and every direct child is passed to countElements
                    // with the same ref. Its final value becomes episodesNumber on each of this
                    // component's locations. A null child list leaves it at zero.
                    component.elements?.forEach {
                        countElements(
                            elements,
                            it
                        )
                    }
                    // Each price option becomes its own Location holding a single-entry
                    // priceOptions list. For example, two components with three price options each
                    // give six locations, with ids repeated per component. Null priceOptions or
                    // null elements add nothing.
                    perAsset.priceOptions?.map { opt ->
                        Location(
                            id = component.id,
                            authorityId = perAsset.authorityId,
                            previewAvailabilityStartDate = opt.previewAvailabilityStartDate,
                            availabilityStartDate = opt.availabilityStartDate,
                            availabilityEndDate = opt.availabilityEndDate,
                            purchaseInfo = PurchaseInfo(
                                definition = perAsset.condition?.definition,
                                licenseDuration = perAsset.condition?.licenseDuration,
                                priceOptions = listOf(
                                    PriceOption(
                                        amount = opt.amount,
                                        currency = opt.currency,
                                        display = opt.display,
                                        androidProductId = opt.androidProductId,
                                        promo = opt.promo
                                    )
                                ),
                                episodesNumber = elements.element
                            ),
                            providerInfo = ProviderInfo(
                                id = perAsset.settings?.vtiId,
                                tellaVanId = perAsset.settings?.tellaVanId,
                                distributorId = perAsset.settings?.distributorId
                            )
                        )
                    } ?: listOf()
                } ?: emptyList()
            }
    }
}
