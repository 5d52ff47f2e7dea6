/*
 * Builds Location lists for program feed items and for series, returning a cached list when one
 * exists. For purchasable content it merges per-asset purchase data, which FeedItemPerAssetSuspend
 * builds with collectLocations. Each fetch path writes its final list into Location.cache under
 * the item or series id, holding the cache's lock while writing.
 */
package card

import app.net.converter.PlatformApiHelper
import app.network.Duration
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.PerAssetElement
import com.alrelio.raltetro.base.data.model.PerAssetLocation
import com.alrelio.raltetro.base.data.model.PriceOption
import com.alrelio.raltetro.base.data.model.ProviderInfo
import com.alrelio.raltetro.base.data.model.PurchaseInfo
import com.alrelio.raltetro.base.data.model.SeriesData
import app.events.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

object PerAssetLocations {

    /**
     * One purchasable location with its availability dates; collectLocations makes one per price
     * option.
     */
    data class VodLocation(
        val id: String?,
        val previewAvailabilityStartDate: Date?,
        val availabilityStartDate: Date?,
        val availabilityEndDate: Date?,
        val purchaseInfo: PurchaseInfo?,
        val providerInfo: ProviderInfo?
    )

    suspend fun fetchLocations(feedItem: FeedItem?): List<Location> {
        /**
         * Null items and kinds other than "program" give an empty list and are not cached.
         */
        if (feedItem == null || feedItem.kind != "program") return emptyList()

        /**
         * A non-null cached list is returned before any fetching.
         */
        Location.getLocations(feedItem.id)?.let { return it }

        val cachedLocations = feedItem.locations ?: return emptyList()
        /**
         * A null result from LocationsFetch also returns early without caching.
         */
        var locations: List<Location> = coroutineScope { LocationsFetch(cachedLocations)() } ?: return emptyList()

        if (feedItem.purchasable) {
            // Any failure while resolving the endpoint counts as no endpoint, so the base
            // locations are kept unchanged.
            val perAssetEndpoint = try { PlatformApiHelper.PlatformApiUtils.resolveEndpoint("purchase_perasset", null) } catch (e: Exception) { null }

            if (perAssetEndpoint != null && locations.isNotEmpty()) {
                val vodLocations = fetchPurchasedLocations(feedItem)
                val locations2 = locations
                val usedLocationIds = HashSet<VodLocation>()
                val newLocations = ArrayList<Location>()

                // Example: base ids [A, B] and per-asset ids [A, A, C], where A has two price
                // options, give two copies of A, then C built from A as fallback. B is dropped
                // because the new list replaces the base list. Copies keep the base location's
                // providerInfo.
                for (vod in vodLocations) {
                    val bestMatch = locations2.firstOrNull { it.id == vod.id }
                    if (bestMatch != null) {
                        newLocations.add(
                            bestMatch.copy(
                                previewAvailabilityStartDate = vod.previewAvailabilityStartDate,
                                availabilityStartDate = vod.availabilityStartDate,
                                availabilityEndDate = vod.availabilityEndDate,
                                purchaseInfo = vod.purchaseInfo
                            )
                        )
                        // Data-class value equality lets the second pass skip entries matched
                        // here.
                        usedLocationIds.add(vod)
                    }
                }

                // Per-asset locations without a matching location borrow the rest from the first one
                val fallback = locations2.firstOrNull()
                // The fallback is not null here because the list was checked non-empty; duration
                // becomes zero only when the fallback's own duration is null.
                vodLocations.forEach { vod ->
                    if (vod !in usedLocationIds) {
                        newLocations.add(
                            Location(
                                id = vod.id,
                                authorityId = fallback?.authorityId,
                                channelEpgId = fallback?.channelEpgId,
                                duration = fallback?.duration ?: Duration.ZERO,
                                previewAvailabilityStartDate = vod.previewAvailabilityStartDate,
                                availabilityStartDate = vod.availabilityStartDate,
                                availabilityEndDate = vod.availabilityEndDate,
                                playbackUrl = fallback?.playbackUrl,
                                playbackUrls = fallback?.playbackUrls,
                                purchaseInfo = vod.purchaseInfo,
                                providerInfo = vod.providerInfo,
                                tracking = fallback?.tracking,
                                metrics = fallback?.metrics
                            )
                        )
                    }
                }
                locations = newLocations
            }
        }

        /**
         * An item without an id is returned but not cached; an empty merge result is cached like
         * any other list.
         */
        feedItem.id?.let { synchronized(Location.cache) { Location.cache.put(it, locations) } }
        return locations
    }

    /**
     * Series locations come only from the per-asset fetch. If the series is not purchasable, the
     * endpoint fails to resolve, or the feature is missing or not purchased, an empty list is
     * cached and returned.
     */
    suspend fun fetchLocationsForAsset(seriesData: SeriesData?): List<Location> {
        if (seriesData == null) return emptyList()

        Location.getLocations(seriesData.seriesId)?.let { return it }

        var locations: List<Location> = emptyList()

        if (seriesData.purchasable) {
            val perAssetEndpoint = try { PlatformApiHelper.PlatformApiUtils.resolveEndpoint("purchase_perasset", null) } catch (e: Exception) { null }
            if (perAssetEndpoint != null) {
                val feature = AppRouter.getFeature(seriesData)
                if (feature != null && feature.isPurchased) {
                    locations = fetchPerAssetLocations(seriesData)
                }
            }
        }

        seriesData.seriesId?.let { synchronized(Location.cache) { Location.cache.put(it, locations) } }
        return locations
    }

    suspend fun fetchPurchasedLocations(feedItem: FeedItem): List<VodLocation> {
        // Runs on the IO dispatcher. Cancellation is rethrown so the caller's coroutine still
        // cancels; other exceptions are logged and yield an empty list.
        return try { withContext(Dispatchers.IO) { FeedItemPerAssetSuspend(feedItem) } } catch (e: CancellationException) { throw e } catch (e: Exception) { Logger2.error(e); emptyList() }
    }

    suspend fun fetchPerAssetLocations(seriesData: SeriesData): List<Location> {
        return try { withContext(Dispatchers.IO) { SeriesPerAssetLocations(seriesData)() } } catch (e: CancellationException) { throw e } catch (e: Exception) { Logger2.error(e); emptyList() }
    }

    @JvmStatic
    fun collectLocations(vodLocations: ArrayList<VodLocation>, perAssetLocation: PerAssetLocation, perAssetElement: PerAssetElement) {
        perAssetElement.elements?.forEach { collectLocations(vodLocations, perAssetLocation, it) }
        perAssetElement.locations?.forEach { locationRef ->
            val priceOptions = perAssetLocation.priceOptions
            val settings = perAssetLocation.settings
            val condition = perAssetLocation.condition
            // Each price option yields its own VodLocation whose PurchaseInfo holds only that
            // option, so two options give two entries. An empty option list gives none, and null
            // options give one entry with null dates and prices.
            val newVodLocations = if (priceOptions != null) {
                priceOptions.map { option ->
                    VodLocation(locationRef.id, option.previewAvailabilityStartDate, option.availabilityStartDate, option.availabilityEndDate,
                            PurchaseInfo(condition?.definition, condition?.licenseDuration, listOf(PriceOption(option.amount, option.currency, option.display, option.androidProductId, option.promo))),
                            ProviderInfo(settings?.vtiId, settings?.tellaVanId, settings?.distributorId))
                }
            } else {
                listOf(VodLocation(locationRef.id, null, null, null,
                        PurchaseInfo(condition?.definition, condition?.licenseDuration, null),
                        ProviderInfo(settings?.vtiId, settings?.tellaVanId, settings?.distributorId)))
            }
            vodLocations.addAll(newVodLocations)
        }
    }

    @JvmStatic
    fun countElements(counter: Ref.IntRef, perAssetElement: PerAssetElement) {
        perAssetElement.elements?.forEach { countElements(counter, it) }
        counter.element++
    }
}
