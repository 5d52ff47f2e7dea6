/*
 * A tree of feed entries parsed from JSON: series and season nodes hold child items in elements,
 * while other kinds hold their own locations, and the kind comes from the id's scheme prefix.
 * initSeriesData pushes series and season data down the tree, and applyFilter prunes each leaf's
 * locations and marks whatever ends up empty. findPrimaryLocation picks a leaf's first remaining
 * location, or the lowest-scored one among a group's children; itemId, getPrimaryItem and
 * getPrimaryMeta all read from it. The cached result is dropped by filterLocations and clearCache.
 * Parceling is written by hand, field by field with a presence flag before each nullable value,
 * and must stay in step with CREATOR.createFromParcel.
 */
package com.alrelio.raltetro.base.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.metadata.MetadataSource
import kotlinx.parcelize.parcelableCreator
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class FeedItem(

    @Json(name = "id") override val id: String? = null,

    @Json(name = "elements") val elements: List<FeedItem>? = null,
    @Json(name = "locations") var locations: List<FeedItemLocationAll>? = null,

    @Json(name = "purchasable") val purchasable: Boolean = false,
    @Json(name = "playbackUrls") val playbackUrls: List<PlaybackUrl>? = null,
    @Json(name = "title") val titles: List<Translation>? = null,

    @Json(name = "img") val img: FeedItemImg? = null,
    @Json(name = "images") val images: List<MetadataProgram.Image>? = null,

    @Json(name = "parentalGuidance") val parentalGuidance: ParentalGuidance? = null,

    @Json(ignore = true) var seriesData: SeriesData? = null, // the SeriesData of this series item or of its parent series (if any)
    @Json(ignore = true) var seasonData: SeriesData? = null, // the SeriesData of this season item or of its parent season (if any)

    @Json(ignore = true) var parentSection: Section? = null

) : ItemIdProvider, Parcelable, MetadataSource, Comparable<FeedItem> {

    /**
     * Set by filterLocations and reset by clearCache; after applyFilter it stays true only when
     * the item has nothing left. It is not a constructor parameter, so copy(), equals, hashCode,
     * toString and parceling all leave it out.
     */
    @Transient
    var filtered = false

    /**
     * Written only by the series/season branch of findPrimaryLocation, and reset by clearCache and
     * filterLocations.
     */
    @Transient
    var cachedPrimaryLocation: FeedItemLocationContext? = null

    // The screen or menu the item was last acted on from, by its class name (the tile menu's debug dump sets it).
    @Transient
    var origin: String? = null

    /**
     * Child items are already fully built when this runs, so any seriesData or seasonData passed
     * to the constructor is still copied down to them, and each child runs initSeriesData with its
     * own kind set.
     */
    init {
        initSeriesData()
    }

    // Caches item kind initially; assigned after the init block, so initSeriesData() sees no kind during construction
    val kind: String = UrlTypeResolver.resolveType(id)

    /**
     * Resets only the flag and the cache, recursively. Locations removed by an earlier
     * filterLocations are not brought back.
     */
    fun clearCache() {
        filtered = false
        cachedPrimaryLocation = null
        elements?.forEach { it.clearCache() }
    }

    /**
     * Children are released before the element list itself is emptied. The element list is cleared
     * only when it is an ArrayList, as the lists built by createFromParcel are.
     */
    fun releaseRecursively() {
        locations?.run { (this as MutableList<FeedItemLocationAll>).clear() }
        elements?.let {
            it.forEach { element -> element.releaseRecursively() }
            if (it is ArrayList) {
                it.clear()
            }
        }
    }

    /**
     * Groups pass the filter down to every child, so series and season items need a non-null
     * elements list here. Leaves keep only the locations the filter matches.
     */
    fun filterLocations(filter: FeedItemLocationFilter) {
        filtered = true
        cachedPrimaryLocation = null
        when (kind) {
            "series", "season" -> elements!!.forEach { it.filterLocations(filter) }
            else -> {
                locations?.run {
                    // Each location is tested together with this item, wrapped in a
                    // FeedItemLocationContext.
                    val filteredLocations = this.filter { filter.matches(FeedItemLocationContext(this@FeedItem, it)) }
                    // The filtered result replaces the old list with a new mutable one; the old
                    // list object is left untouched.
                    locations = filteredLocations.toMutableList()
                }
            }
        }
    }

    /**
     * Keeps the locations that the feed filter matches; the item stays marked filtered only when
     * nothing is left of it, and the feed then drops it.
     */
    fun applyFilter(filter: FeedItemLocationFilter) {
        // Example: a leaf with two locations where neither matches ends with an empty list, so
        // isEmptyGroup gives true. A season whose children all end like that is marked filtered
        // too.
        filterLocations(filter)
        filtered = isEmptyGroup()
    }

    fun appendTree(builder: StringBuilder) {

        // The indent depends only on the item's kind, not its depth: a series line starts at
        // column 0, a season or channel line at 2, programs and app kinds at 4, and anything else
        // at 6.
        val logIndent = when (kind) {
            "internalapp" -> "    "
            "app" -> "    "
            "dmsapp" -> "    "
            "mdsapp" -> "    "
            "series" -> ""
            "season" -> "  "
            "program" -> "    "
            "channel" -> "  "
            else -> "      "
        }

        // Keys and locations sit two spaces deeper than the item's own bullet line.
        val keyIndent = "$logIndent  "
        builder.append("$logIndent\u2219 id: $id\n")
        builder.append("${keyIndent}parentalGuidance: $parentalGuidance\n")

        // Children are written before this item's own locations, so a series prints its seasons
        // and their programs first.
        elements?.forEach {
            it.appendTree(builder)
        }
        locations?.forEach {
            builder.append("$keyIndent\u2219 $it\n")
        }
    }

    /**
     * Example: if the primary location's itemId is 0 or absent, the result is the id string's
     * hashCode widened to Long. A null id gives 0 without looking at locations.
     */
    override val itemId: Long get() {
        // Prefers the id of the primary location, falls back to the hash of the content id
        val id = this.id?.hashCode()?.toLong() ?: return 0L
        val item = findPrimaryLocation()?.locationRef?.itemId

        return item?.takeIf { item != 0L } ?: id
    }

    fun hasSeriesData(): Boolean {
        return seriesData != null
    }

    /**
     * Walks the tree top-down. A series item creates its own seriesData from id, purchasable and
     * parentalGuidance if it has none, and a season item does the same for seasonData. Both values
     * are then handed to every child, so a program under a season under a series ends with both.
     */
    fun initSeriesData() {
        val ret = kind
        val hasSeriesItem = ret == "series"
        val seriesData = if (hasSeriesItem) {
            // The item id must be non-null for a series to build its SeriesData.
            this.seriesData ?: SeriesData(id!!, purchasable, parentalGuidance).also { this.seriesData = it }
        } else {
            this.seriesData
        }

        val hasSeasonItem = ret == "season"
        val seasonData = if (hasSeasonItem) {
            this.seasonData ?: SeriesData(id!!, purchasable, parentalGuidance).also { this.seasonData = it }
        } else {
            this.seasonData
        }

        // Overwrites each child's fields, including with null, and then recurses so deeper levels
        // get the same values.
        elements?.forEach {
            it.seriesData = seriesData
            it.seasonData = seasonData

            it.initSeriesData()
        }

    }

    // The item that owns the primary location, or this item if there is none
    fun getPrimaryItem(): FeedItem {
        // For a series or season, this is the descendant leaf whose first location won, since leaf
        // contexts are built from the leaf itself.
        return findPrimaryLocation()?.feedItem ?: this
    }

    // Find the primary location of this item. For series and seasons it is the lowest scored location
    // among the children, and the result is cached until clearCache() or filterLocations() is called
    fun findPrimaryLocation(): FeedItemLocationContext? {
        // Only a non-null cached value short-circuits. A null result is recomputed on the next
        // call.
        cachedPrimaryLocation?.let {
            return it
        }

        val primaryLocation = when (kind) {
            "series", "season" -> {
                // Children with no primary location are skipped. Every remaining child's primary
                // location must carry a non-null score for the comparison.
                elements?.asSequence()
                    ?.map { it.findPrimaryLocation() }
                    ?.filterNotNull()
                    ?.minWithOrNull(Comparator { first, second ->
                        ScoreList.ScoreComparator.compare(first.locationRef.score!!, second.locationRef.score!!)
                    })
                    .also {
                        cachedPrimaryLocation = it
                    }
            }
            else -> {
                // Leaves are not cached: a new context is built from the first location on each
                // call. After filtering, this is the first kept location.
                locations?.firstOrNull()?.run {
                    FeedItemLocationContext(this@FeedItem, this)
                }
            }
        }
        return primaryLocation
    }

    /**
     * The score of the primary location, or null when there is no primary location.
     */
    fun getPrimaryMeta(): ScoreList? {
        return findPrimaryLocation()?.locationRef?.score
    }


    object UrlTypeResolver {

        fun resolveType(itemId: String?): String {

            return if (itemId != null) {
                when {
                    itemId.startsWith("series://") -> "series"
                    itemId.startsWith("season://") -> "season"
                    itemId.startsWith("program://") -> "program"
                    itemId.startsWith("app://") -> "app"
                    itemId.startsWith("dmsapp://") -> "dmsapp"
                    itemId.startsWith("channel://") -> "channel"
                    itemId.startsWith("internalapp://") -> "internalapp"
                    itemId.startsWith("mdsapp://") -> "mdsapp"
                    else -> "unknown"
                }
            } else {
                "unknown"
            }
        }
    }

    fun getDisplayTitle(): String? {
        // Uses the seriesId from seriesData first, then from seasonData, and falls back to the
        // item's own id.
        return seriesData?.seriesId ?: seasonData?.seriesId ?: id
    }
    /**
     * Looks up the cached program for this id; returns null when none is cached.
     */
    override val authorityId: String? get() = MetadataProgram.MetadataHelper.getCachedProgram(id)?.authorityId

    /**
     * Ordering is delegated to the shared ORDER comparator in the companion.
     */
    override fun compareTo(other: FeedItem): Int {
        return ORDER.compare(this, other)
    }

    /**
     * Lists only the constructor properties. The transient state and kind are not shown, and
     * children print through their own toString.
     */
    override fun toString(): String {
        return "FeedItem(id=$id, elements=$elements, locations=$locations, purchasable=$purchasable, playbackUrls=$playbackUrls, titles=$titles, img=$img, images=$images, parentalGuidance=$parentalGuidance, seriesData=$seriesData, seasonData=$seasonData, parentSection=$parentSection)"
    }

    /**
     * Builds the same tree text as appendTree and writes it to Timber under logTag, one debug
     * entry per line.
     */
    fun dumpToLog(logTag: String) {

        val builder = StringBuilder()
        appendTree(builder)
        val message = builder.toString()

        // Logs line by line, splitting lines longer than 1000 characters
        val length = message.length
        // Example: a 2,500-character line logs as pieces of 1000, 1000 and 500. An empty line
        // still logs one empty entry, because the do-while body runs once.
        var i = 0
        while (i < length) {
            var newline = message.indexOf('\n', i)
            if (newline == -1) {
                newline = length
            }
            do {
                val end = minOf(newline, i + 1000)
                // The tag is set again before every entry, since a Timber tag applies only to the
                // next log call.
                Timber.tag(logTag)
                Timber.d(message.substring(i, end))
                i = end
            } while (i < newline)
            // Steps over the newline so that the next line starts after it.
            i++
        }
    }

    /**
     * Compares every constructor property, and compares elements recursively, but ignores
     * filtered, the cache, origin and kind.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedItem) return false

        if (id != other.id) return false
        if (elements != other.elements) return false
        if (locations != other.locations) return false
        if (purchasable != other.purchasable) return false
        if (playbackUrls != other.playbackUrls) return false
        if (titles != other.titles) return false
        if (img != other.img) return false
        if (images != other.images) return false
        if (parentalGuidance != other.parentalGuidance) return false
        if (seriesData != other.seriesData) return false
        if (seasonData != other.seasonData) return false
        if (parentSection != other.parentSection) return false

        return true
    }

    /**
     * Covers the same properties as equals. Because locations, seriesData, seasonData and
     * parentSection are vars, changing them alters the hash of an item already stored in a hashed
     * collection.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (elements?.hashCode() ?: 0)
        result = 31 * result + (locations?.hashCode() ?: 0)
        result = 31 * result + purchasable.hashCode()
        result = 31 * result + (playbackUrls?.hashCode() ?: 0)
        result = 31 * result + (titles?.hashCode() ?: 0)
        result = 31 * result + (img?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (parentalGuidance?.hashCode() ?: 0)
        result = 31 * result + (seriesData?.hashCode() ?: 0)
        result = 31 * result + (seasonData?.hashCode() ?: 0)
        result = 31 * result + (parentSection?.hashCode() ?: 0)
        return result
    }

    /**
     * For a group, a list with no children also counts as empty, because all() on an empty list is
     * true.
     */
    fun isEmptyGroup(): Boolean {
        return when (kind) {
            "series", "season" -> {
                elements!!.all { it.isEmptyGroup() }
            }
            else -> {
                // An unfiltered leaf is never empty. A filtered one is empty when its locations
                // are null or none survived.
                if (filtered) {
                    return locations?.isEmpty() ?: true
                } else {
                    return false
                }
            }
        }
    }

    /**
     * No file descriptors are written, so no flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: the id string, then for each nullable field a 1 or 0 presence int. Lists add their
     * size and then each entry written inline, and purchasable is written as a 1 or 0 int. The
     * transient state is not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)

        elements?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        locations?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        // This boolean has no presence flag, so createFromParcel reads exactly one int here.
        dest.writeInt(if (purchasable) 1 else 0)
        playbackUrls?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        titles?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        img?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        images?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        parentalGuidance?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        seriesData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        seasonData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        parentSection?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

    }

    /**
     * Named CREATOR so that Android finds the static creator field it needs when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<FeedItem> {
        override fun createFromParcel(parcel: Parcel): FeedItem {

            val id = parcel.readString()
            // Reads in exactly the order writeToParcel wrote, and child items are rebuilt by
            // recursing into this creator.
            val elements = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<FeedItem>(size).apply {
                    repeat(size) { add(FeedItem.CREATOR.createFromParcel(parcel)) }
                }
            }
            val locations = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<FeedItemLocationAll>(size).apply {
                    repeat(size) { add(FeedItemLocationAll.CREATOR.createFromParcel(parcel)) }
                }
            }
            // Any non-zero value reads as true.
            val purchasable = parcel.readInt() != 0
            val playbackUrls = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<PlaybackUrl>(size).apply {
                    repeat(size) { add(parcelableCreator<PlaybackUrl>().createFromParcel(parcel)) }
                }
            }
            val titles = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Translation>(size).apply {
                    repeat(size) { add(Translation.CREATOR.createFromParcel(parcel)) }
                }
            }
            val img = if (parcel.readInt() == 0) null else FeedItemImg.CREATOR.createFromParcel(parcel)
            val images = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<MetadataProgram.Image>(size).apply {
                    repeat(size) { add(MetadataProgram.Image.CREATOR.createFromParcel(parcel)) }
                }
            }
            val parentalGuidance = if (parcel.readInt() == 0) null else parcelableCreator<ParentalGuidance>().createFromParcel(parcel)
            val seriesData = if (parcel.readInt() == 0) null else SeriesData.CREATOR.createFromParcel(parcel)
            val seasonData = if (parcel.readInt() == 0) null else SeriesData.CREATOR.createFromParcel(parcel)
            val parentSection = if (parcel.readInt() == 0) null else Section.CREATOR.createFromParcel(parcel)

            // Going through the constructor re-derives kind and runs init again. The transient
            // fields start at their defaults, so filtering and caching must be redone.
            return FeedItem(
                id,
                elements,
                locations,
                purchasable,
                playbackUrls,
                titles,
                img,
                images,
                parentalGuidance,
                seriesData,
                seasonData,
                parentSection
            )
        }

        /**
         * Shared comparator used by compareTo.
         */
        val ORDER = FeedItemComparator()

        // A copy of the item that holds only the given locations.
        fun copyWith(item: FeedItem, locations: List<FeedItemLocationAll>): FeedItem = item.copy(locations = locations)

        /**
         * Slots start as null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<FeedItem?> {
            return arrayOfNulls(size)
        }

    }

}
