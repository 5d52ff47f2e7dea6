/*
 * Models a section widget that Moshi parses from JSON and that is passed around as a Parcelable.
 * Its getters derive layout, orientation, more-action mode and tile settings from widgetConfig,
 * and each falls back to a fixed default when a level of the config is null. FeedMatcher walks a
 * feed tree, recursing into the sources of Aggregation feeds, to test for a model type or a local
 * host. Merged feed items are kept outside the object, in a shared LRU cache keyed by hashCode().
 * writeToParcel and SectionParcelCreator must write and read the fields in the same order.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class Section(
    @com.squareup.moshi.Json(name = "title") val titles: List<Translation>? = null,
    @com.squareup.moshi.Json(name = "model") val feedModel: BaseFeed? = null,
    @com.squareup.moshi.Json(name = "id") override val id: String? = "",
    @com.squareup.moshi.Json(name = "kind") override val kind: String? = "sectionList",
    @com.squareup.moshi.Json(name = "version") override var version: Int? = 0,
    @com.squareup.moshi.Json(name = "widgetConfig") override val widgetConfig: WidgetConfig? = null
) : Widget(id, kind, version, widgetConfig), Parcelable {

    /**
     * Upgrades in place: version 1 becomes 2, and 2 is left alone. A null or any other value is
     * only logged and kept, so callers may still see an unknown version.
     */
    override fun prepare() {
        when (version) {
            2 -> {
                // current version, do nothing
            }
            1 -> {
                version = 2
            }
            else -> {
                timber.log.Timber.Forest.d("checkFormat: unknown version $version")
            }
        }
    }

    /**
     * The layout in layoutConfig wins over the top-level layout. For example, layoutConfig.layout
     * null and layout "grid" gives "grid", and both null gives "list".
     */
    fun getLayoutType(): String =
        widgetConfig?.layoutConfig?.layout ?: widgetConfig?.layout ?: "list"

    val orientation: String get() =
        widgetConfig?.orientation ?: "horizontal"

    val mergeMode: String get() {
        val config = widgetConfig
        val moreConfig = config?.moreConfig
        // A present moreConfig takes precedence, even when its mode is not set
        val mode = if (moreConfig != null) moreConfig.showAction else config?.showMoreAction
        // If moreConfig is present but its showAction is null, mode is null and this returns
        // "ifEnough", even when config.showMoreAction is set.
        return mode ?: "ifEnough"
    }

    val tileText: String? get() =
        widgetConfig?.tileConfig?.contentImage

    /** The filter of the feed shown on the section's grid screen; it is not parcelled. */
    @Transient
    var contentData: BundleMap? = null

    fun getTileSource(): String =
        widgetConfig?.tileConfig?.type ?: widgetConfig?.tileType ?: "gemtv"

    /**
     * Unlike the flag checks below, which default to false, this defaults to true when there is no
     * tileConfig or its channelNumber is null.
     */
    fun isTileVisible(): Boolean =
        widgetConfig?.tileConfig?.channelNumber ?: true

    fun isTileFlagged(): Boolean =
        widgetConfig?.tileConfig?.channelLogo ?: false

    fun isParentalControlled(): Boolean =
        widgetConfig?.tileConfig?.parentalControlConfig?.noLockImage ?: false

    /**
     * Entries are keyed by the data-class hashCode of the six constructor properties, so equal
     * sections share one entry. Any change to version, such as prepare() raising 1 to 2, changes
     * the key, and the earlier entry is no longer found.
     */
    val cachedFeedItems: List<FeedItem>? get() =
        feedItemCache.get(hashCode())

    /**
     * Passing null removes this section's entry rather than storing null. The cache is shared by
     * all sections and keeps at most 50 lists, evicting the least recently used.
     */
    fun setMergedFeedItems(items: List<FeedItem>?) {
        if (items == null) {
            feedItemCache.remove(hashCode())
        } else {
            feedItemCache.put(hashCode(), items)
        }
    }

    object FeedMatcher {
        /**
         * A non-Aggregation feed matches when its modelType equals id. An Aggregation feed matches
         * when any of its sources does, checked depth first. A null feed never matches.
         */
        fun containsFeedWithId(feed: BaseFeed?, id: String?): Boolean {
            if (feed != null) {
                if (feed.provider != "Aggregation") return feed.modelType == id

                val aggregationFeed = feed as AggregationFeed
                return aggregationFeed.sources.any {
                    containsFeedWithId(it, id)
                }
            } else return false
        }

        /**
         * Only Local feeds are compared; Aggregation feeds recurse into their sources, and any
         * other provider gives false. A Local feed with no uri or host compares as "unknown", so a
         * localHost of "unknown" matches it.
         */
        fun matchesLocalHost(feed: BaseFeed?, localHost: String): Boolean {
            if (feed != null) {

                if (feed.provider == "Local") {
                    val localFeed = feed as LocalFeed
                    if (localFeed.uri == null) {
                        // Parses rawUri once and stores the result on the feed, so later calls
                        // reuse it. A null rawUri leaves uri null, and parsing is tried again on
                        // the next call.
                        localFeed.uri = localFeed.rawUri?.let { Uri.parse(it) }
                    }
                    return localHost == (localFeed.uri?.host ?: "unknown")

                } else if (feed.provider == "Aggregation") {
                    val aggregationFeed = feed as AggregationFeed
                    return aggregationFeed.sources.any { matchesLocalHost(it, localHost) }
                }
            }
            return false
        }
    }

    override fun toString(): String {
        return "Section(titles=$titles, feedModel=$feedModel, id=$id, kind=$kind, version=$version, widgetConfig=$widgetConfig)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes titles (presence flag, count, items), then feedModel, id, kind, version (flag, value)
     * and widgetConfig (flag, data). contentData is not written, so it is null after unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val titles = titles
        if (titles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titles.size)
            for (translation in titles) {
                translation.writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(feedModel, flags)
        dest.writeString(id)
        dest.writeString(kind)
        val version = version
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        val config = widgetConfig
        if (config == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        config.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Section> = SectionParcelCreator()
        internal val feedItemCache = android.util.LruCache<Int, List<FeedItem>>(50)
    }

    internal class SectionParcelCreator : Parcelable.Creator<Section> {
        override fun createFromParcel(source: Parcel): Section {
            val titles: ArrayList<Translation>?
            if (source.readInt() == 0) {
                titles = null
            } else {
                val size = source.readInt()
                titles = ArrayList(size)
                repeat(size) {
                    titles.add(Translation.CREATOR.createFromParcel(source))
                }
            }
            // The class loader lets readParcelable rebuild whichever BaseFeed subclass
            // writeParcelable recorded.
            val feedModel = source.readParcelable<BaseFeed>(Section::class.java.classLoader)
            val id = source.readString()
            val kind = source.readString()
            val version = if (source.readInt() == 0) null else source.readInt()
            val widgetConfig = if (source.readInt() != 0) parcelableCreator<WidgetConfig>().createFromParcel(source) else null
            return Section(
                titles,
                feedModel,
                id,
                kind,
                version,
                widgetConfig
            )
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
