/*
 * Helpers that work on trees of FeedItem, where an item either has child elements or is a leaf
 * with locations. filterByType flattens a tree into matching leaves through collectMatching.
 * findCatchupLocation checks that an item's primary location is a scheduled event in one
 * availability state, then fetches catch-up locations and keeps the one with the same start date.
 * assignSection and createItemContext change the items they receive.
 */
package com.alrelio.raltetro.base.data.model

import app.feed10.LocationUtils.isAvailableAt
import app.feed10.ProgramDetailsFormatter
import app.service.AppRouter
import app.tile.TileData
import app.tile.toTileKind
import java.util.concurrent.CancellationException

fun filterByType(type: String?, items: List<FeedItem>): List<FeedItem> = items.filterByType(type)

/**
 * A null type or "series" returns this same list unchanged. Any other type builds a new flat list
 * of matching leaves.
 */
fun List<FeedItem>.filterByType(type: String?): List<FeedItem> =
    if (type == null || type == "series") this
    else {
        val result = ArrayList<FeedItem>()
        for (item in this) {
            item.collectMatching(type, result)
        }
        result
    }

// Leaf items are added when their kind matches; for "location" each location becomes its own item copy.
fun FeedItem?.collectMatching(type: String, target: ArrayList<FeedItem>) {
    // Null entries are ignored.
    val item = this ?: return
    if (item.elements == null) {
        // A matching leaf is added as is, not copied. A leaf whose kind is "location" is therefore
        // never split.
        if (item.kind == type) {
            target.add(item)
            return
        }
        // Example: a leaf with three locations yields three copies, each holding one location.
        // initSeriesData runs on each copy before it is added.
        if (type == "location") {
            val locations = item.locations ?: return
            val instances = locations.map { FeedItem.copyWith(item, arrayListOf(it)) }
            refreshItems(instances)
            target.addAll(instances)
        }
        return
    }
    // Branch items are never added themselves; only their descendants can match.
    val elements = item.elements ?: return
    for (element in elements) {
        element.collectMatching(type, target)
    }
}

fun refreshItems(items: List<FeedItem>) {
    for (item in items) {
        item.initSeriesData()
    }
}

@JvmName("findCatchupLocationOf")
suspend fun FeedItem.findCatchupLocation(): FeedItemLocationContext? = findCatchupLocation(this)

suspend fun findCatchupLocation(feedItem: FeedItem): FeedItemLocationContext? {
    val catchupRef = feedItem.findPrimaryLocation()?.locationRef
    // Also returns null when there is no primary location, because the null type is not
    // "scheduledevent".
    if (catchupRef?.type != "scheduledevent") return null

    val now = System.currentTimeMillis()
    // Continues only when availabilityState yields Int.MIN_VALUE for the start date, duration and
    // current time.
    if (catchupRef == null || ProgramDetailsFormatter.availabilityState(catchupRef.startDate, catchupRef.duration, now) != Int.MIN_VALUE) {
        return null
    }

    val repository = AppRouter.getDetails(feedItem) ?: return null
    // Cancellation is rethrown so coroutine cancellation still propagates; every other failure
    // returns null.
    val fetched = try {
        // A null channelEpgId sends an empty channel list.
        repository.fetchLocations(feedItem.id, "catchup", listOfNotNull(catchupRef.channelEpgId))
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        return null
    }

    val payload = fetched.firstOrNull() ?: return null
    // Takes a fresh timestamp after the fetch instead of reusing now.
    val matchTime = System.currentTimeMillis()
    val match = payload.locations?.firstOrNull {
        it.startDate == catchupRef.startDate && isAvailableAt(it, 0.0, matchTime)
    } ?: return null

    // Changes the fetched payload so it carries the original item's series and season data.
    payload.seriesData = feedItem.seriesData
    payload.seasonData = feedItem.seasonData
    return FeedItemLocationContext(payload, match)
}

/**
 * Recurses into elements, so every item at every depth gets the same section, including null.
 */
fun List<FeedItem>.assignSection(section: Section?) {
    for (item in this) {
        item.parentSection = section
        item.elements?.assignSection(section)
    }
}

fun createItemContext(forceChannel: Channel?, item: FeedItem): TileData = item.createItemContext(forceChannel)

fun FeedItem.createItemContext(forceChannel: Channel?): TileData {
    var locRef = findPrimaryLocation()
    val channel = forceChannel ?: ProgramDetailsFormatter.findChannelForItem(locRef)
    // Without a primary location, this item's locations are replaced by one placeholder built from
    // the item id and the chosen channel. If lookup still fails, a context is built directly
    // around it.
    if (locRef == null) {
        val placeholder = FeedItemLocationAll(id = id, channelEpgId = channel?.epgId, channelInternalId = channel?.id)
        this.locations = arrayListOf(placeholder)
        locRef = findPrimaryLocation() ?: FeedItemLocationContext(this, placeholder)
    }
    return TileData(this.itemId, toTileKind(), channel, locRef)
}

/**
 * Returns this same item when no catch-up location is found; otherwise returns a copy whose only
 * location is the catch-up one.
 */
suspend fun FeedItem.attachCatchupLocation(): FeedItem {
    val ctx = findCatchupLocation(this)
    val catchupLocation = ctx?.locationRef ?: return this
    return FeedItem.copyWith(this, arrayListOf(catchupLocation))
}
