/*
 * Holds one program's metadata, parsed from JSON through Moshi's generated adapters and passed
 * between Android components as a Parcelable with hand-written parcel code. The top-level class
 * and the nested Image, Size, EpisodeOf and GameMetadata types each write their fields in a fixed
 * order and read them back in that same order in a Parcel constructor. A nullable object field is
 * preceded by a 0/1 presence int, and an object list is also preceded by its size. Derived
 * properties pick the title and synopsis texts through MetadataHelper.pickTranslation by matching
 * each entry's type against an ordered list. A companion LruCache of 100 entries is shared by all
 * instances, and getCachedProgram reads it under a lock on the cache object.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.raltetro.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.metadata.MetadataSource

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent leaves that
 * property null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class MetadataProgram(
        @Json(name = "id") override val id: String? = null,
        @Json(name = "authority") override val authorityId: String? = null,
        @Json(name = "images") val images: List<Image>? = null,
        @Json(name = "productionCountry") val country: String? = null,
        @Json(name = "parentalGuidance") val parentalGuidance: ParentalGuidance? = null,
        @Json(name = "releaseDate") val releaseDate: String? = null,
        @Json(name = "titles") val titles: List<Translation>? = null,
        @Json(name = "synopses") val synopsis: List<Translation>? = null,
        @Json(name = "genres") val genres: Translation2? = null,
        @Json(name = "category") val category: Translation? = null,
        @Json(name = "credits") val credits: List<Credit>? = null,
        @Json(name = "episodeOf") val episodeOf: EpisodeOf? = null,
        @Json(name = "trailerUrl") val trailerUrl: PlaybackUrl? = null,
        @Json(name = "providerInfo") val providerInfo: ProviderInfo? = null,
        @Json(name = "copyright") val copyright: String? = null,
        @Json(name = "gameMetadata") val gameMetadata: GameMetadata? = null
) : Parcelable, MetadataSource {

    @JsonClass(generateAdapter = true)
    data class Image(
            @Json(name = "id") val id: String?,
            @Json(name = "size") val size: Size? = null,
            @Json(name = "uri") val uri: String? = null,
            @Json(name = "params") val params: List<UrlParam>? = null,
            @Json(name = "tags") val tags: List<String>? = null
    ) : Parcelable {

        /**
         * Width and height are non-null and have no defaults, so the generated adapter requires
         * both keys whenever a size object is present.
         */
        @JsonClass(generateAdapter = true)
        data class Size(
                @Json(name = "width") val width: Long,
                @Json(name = "height") val height: Long
        ) : Parcelable {
            /**
             * Reads the two longs in the same order writeToParcel writes them: width first, then
             * height.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readLong(),
                    parcel.readLong()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(width)
                parcel.writeLong(height)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Size> {
                    override fun createFromParcel(parcel: Parcel) = Size(parcel)
                    override fun newArray(size: Int) = arrayOfNulls<Size>(size)
                }
            }
        }

        /**
         * Must mirror writeToParcel exactly: id, size flag plus size, uri, params flag plus count
         * plus items, then tags. For example, two params are written as 1, 2 and then the two
         * params, and they are read back the same way.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Size.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val count = parcel.readInt()
                    ArrayList<UrlParam>(count).apply {
                        repeat(count) { add(UrlParam.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.createStringArrayList()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // The 0/1 marker lets the reader tell a null size apart from a present one, because a
            // Size carries no null marker of its own.
            if (size == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                size.writeToParcel(parcel, flags)
            }
            parcel.writeString(uri)
            if (params == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(params.size)
                for (param in params) {
                    param.writeToParcel(parcel, flags)
                }
            }
            // writeStringList also accepts null, and createStringArrayList in the constructor
            // turns that back into null, so tags needs no separate flag.
            parcel.writeStringList(tags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel) = Image(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Image>(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class EpisodeOf(
            @Json(name = "episodeNumber") val episodeNumber: String?,
            @Json(name = "count") val episodeCount: String?,
            @Json(name = "seasonNumber") val seasonNumber: String?,
            @Json(name = "id") val seriesId: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        /**
         * Computed once, on first access, from the immutable season and episode numbers. Season
         * "2" and episode "5" give "S2 E5", only episode "5" gives "E5", and both null give an
         * empty string.
         */
        private val lazyLabel = lazy {
            listOfNotNull(
                    seasonNumber?.let { "S$it" },
                    episodeNumber?.let { "E$it" }
            ).joinToString(" ")
        }

        val label
            get() = lazyLabel.value

        /**
         * Returns null only when both numbers are null. A number that does not parse as an Int, or
         * is negative, is dropped, so the result can be an empty string. For example, season "3"
         * with episode "x" yields only the season phrase.
         */
        fun getAccessibilityText(context: Context): String? {
            val episode = episodeNumber
            val season = seasonNumber

            if (season == null && episode == null) return null

            val parts = mutableListOf<String>()

            if (season != null) {
                // -1 stands for "not parseable" so that the single >= 0 check below rejects both
                // bad and negative values.
                val seasonNumber = season.toIntOrNull() ?: -1

                if (seasonNumber >= 0) {
                    parts.add(context.getString(R.string.s_accessibility_season_number, seasonNumber))
                }
            }

            if (episode != null) {
                val episodeNumber = episode.toIntOrNull() ?: -1

                if (episodeNumber >= 0) {
                    parts.add(context.getString(R.string.s_accessibility_episode_number, episodeNumber))
                }
            }

            // Takes the separator from resources so the parts join in a way that suits the current
            // locale.
            val joinSeparator = context.getString(R.string.join_separator_accessibility)

            return parts.joinToString(joinSeparator)
        }

        /**
         * Compares only the four constructor properties, so the lazily built label never affects
         * equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as EpisodeOf

            if (episodeNumber != other.episodeNumber) return false
            if (episodeCount != other.episodeCount) return false
            if (seasonNumber != other.seasonNumber) return false
            return seriesId == other.seriesId
        }

        /**
         * Uses the same four properties as equals, and 0 for a null one, so equal objects always
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = episodeNumber?.hashCode() ?: 0
            result = 31 * result + (episodeCount?.hashCode() ?: 0)
            result = 31 * result + (seasonNumber?.hashCode() ?: 0)
            return 31 * result + (seriesId?.hashCode() ?: 0)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(episodeNumber)
            parcel.writeString(episodeCount)
            parcel.writeString(seasonNumber)
            parcel.writeString(seriesId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<EpisodeOf> {
                override fun createFromParcel(parcel: Parcel) = EpisodeOf(parcel)
                override fun newArray(size: Int) = arrayOfNulls<EpisodeOf>(size)
            }
        }
    }

    /**
     * The flags default to false and localMultiplayerCount defaults to 0 when their keys are
     * absent.
     */
    @JsonClass(generateAdapter = true)
    data class GameMetadata(
            @Json(name = "publishers") val publishers: List<String>? = null,
            @Json(name = "developers") val developers: List<String>? = null,
            @Json(name = "isGamePad") val isGamePad: Boolean = false,
            @Json(name = "isMouseAndKeyboard") val isMouseAndKeyboard: Boolean = false,
            @Json(name = "isTouchScreen") val isTouchScreen: Boolean = false,
            @Json(name = "isVirtualGamepad") val isVirtualGamepad: Boolean = false,
            @Json(name = "localMultiplayerCount") val localMultiplayerCount: Int = 0
    ) : Parcelable {
        /**
         * Each boolean comes back from an int, where any non-zero value counts as true, matching
         * the 1/0 that writeToParcel writes.
         */
        constructor(parcel: Parcel) : this(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(publishers)
            parcel.writeStringList(developers)
            parcel.writeInt(if (isGamePad) 1 else 0)
            parcel.writeInt(if (isMouseAndKeyboard) 1 else 0)
            parcel.writeInt(if (isTouchScreen) 1 else 0)
            parcel.writeInt(if (isVirtualGamepad) 1 else 0)
            parcel.writeInt(localMultiplayerCount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GameMetadata> {
                override fun createFromParcel(parcel: Parcel) = GameMetadata(parcel)
                override fun newArray(size: Int) = arrayOfNulls<GameMetadata>(size)
            }
        }
    }

    /**
     * The read order must match writeToParcel field for field. A property added to the class must
     * be read and written at the same position in both, or every field after it is decoded from
     * the wrong bytes. ParentalGuidance and PlaybackUrl are read through parcelize's
     * parcelableCreator, the others through their CREATOR fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                ArrayList<Image>(count).apply {
                    repeat(count) { add(Image.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<ParentalGuidance>().createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                ArrayList<Translation>(count).apply {
                    repeat(count) { add(Translation.CREATOR.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                ArrayList<Translation>(count).apply {
                    repeat(count) { add(Translation.CREATOR.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() == 0) null else Translation2.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Translation.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                ArrayList<Credit>(count).apply {
                    repeat(count) { add(Credit.CREATOR.createFromParcel(parcel)) }
                }
            },
            if (parcel.readInt() == 0) null else EpisodeOf.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<PlaybackUrl>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ProviderInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else GameMetadata.CREATOR.createFromParcel(parcel)
    )

    /**
     * Returns the names of credits whose role equals role with case ignored, in list order. A null
     * role, or a credit with a null role, never matches, and credits without a name are skipped
     * and not counted. A negative maxCount means no limit and 0 gives an empty list. With maxCount
     * 2 and roles Actor, Director, actor, Actor, the result holds the first two actor names. Null
     * credits give an empty list.
     */
    fun getCreditNames(maxCount: Int = -1, role: String?) = this.credits?.let {
        sequence {
            var count = 0

            for (credit in it) {
                // The limit is checked before each credit, so the loop stops as soon as maxCount
                // names have been yielded.
                if (maxCount >= 0 && count == maxCount) {
                    break
                } else if (credit.role?.equals(role, true) == true) {
                    credit.name?.let {
                        count++
                        yield(it)
                    }
                }
            }
        }.toList()
    } ?: emptyList()

    /**
     * Holds a list of at most the first element of the genres value, or null when genres, its
     * value or that list is missing or empty. For a non-empty list, count().coerceAtMost(1) is 1.
     */
    val firstGenre: List<String>?
        get() = this.genres?.value?.run {
            if (!isEmpty()) subList(0, count().coerceAtMost(1)) else null
        }

    /**
     * Prefers the synopsis typed "Full", then "Medium", then "Short". If none of these match, it
     * falls back to the first entry's value.
     */
    val synopsisText get() = MetadataHelper.pickTranslation(
            synopsis,
            listOf("Full", "Medium", "Short"),
            fallback = true
    )

    /** [descriptions] under the getter name its Kotlin callers use. */
    @JvmName("fullAndShortDescriptions")
    fun getDescriptions(): Pair<String?, String?> = descriptions

    object MetadataHelper {

        /**
         * langs gives the priority order and is matched against each entry's type. A match whose
         * value is null is skipped and the next type is tried. A null or empty list gives null
         * whatever fallback is. For example, langs Principal, Subtitle against entries [Subtitle
         * "B", Principal "A"] gives "A". With fallback, the first entry's value is used and may
         * itself be null.
         */
        fun pickTranslation(translations: List<Translation>?, langs: List<String>, fallback: Boolean): String? {
            val result = when {
                translations.isNullOrEmpty() -> null
                else -> langs.asSequence()
                        .mapNotNull { lang -> translations.find { it.type == lang }?.value }
                        .firstOrNull()
                        ?: if (fallback) translations.first().value else null
            }

            return result
        }

        /**
         * A null id returns null without taking the lock. LruCache.get also marks the entry as
         * most recently used, which is why it runs under the same lock.
         */
        fun getCachedProgram(id: String?) = id?.let {
            synchronized(cache) {
                cache[id]
            }
        }

        /**
         * Prefers the base program's trailer, but only when its start is set. Otherwise it takes
         * the import's trailer under the same rule, and returns null if neither qualifies.
         */
        fun pickTrailerUrl(base: MetadataProgram?, import: MetadataProgram?): PlaybackUrl? {
            return base?.trailerUrl?.takeIf { it.start != null }
                    ?: import?.trailerUrl?.takeIf { it.start != null }
        }
    }

    /**
     * The field order here defines the parcel layout that the Parcel constructor reads. Both must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(authorityId)
        // An object list is written as a presence flag, then its size, then each element, so the
        // reader knows how many elements to read.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(country)
        if (parentalGuidance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parentalGuidance.writeToParcel(parcel, flags)
        }
        parcel.writeString(releaseDate)
        if (titles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titles.size)
            for (title in titles) {
                title.writeToParcel(parcel, flags)
            }
        }
        if (synopsis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(synopsis.size)
            for (item in synopsis) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (genres == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            genres.writeToParcel(parcel, flags)
        }
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        if (credits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(credits.size)
            for (credit in credits) {
                credit.writeToParcel(parcel, flags)
            }
        }
        if (episodeOf == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            episodeOf.writeToParcel(parcel, flags)
        }
        if (trailerUrl == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trailerUrl.writeToParcel(parcel, flags)
        }
        if (providerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            providerInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(copyright)
        if (gameMetadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gameMetadata.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Returns a copy whose trailerUrl is null. Every other property is passed through with its
         * current value, so trailerUrl is the only one that differs. Like any data class copy, the
         * lists and nested objects are shared, not duplicated.
         */
        fun withoutTrailerUrl(result: MetadataProgram) = result.copy(
                id = result.id,
                authorityId = result.authorityId,
                images = result.images,
                country = result.country,
                parentalGuidance = result.parentalGuidance,
                releaseDate = result.releaseDate,
                titles = result.titles,
                synopsis = result.synopsis,
                genres = result.genres,
                category = result.category,
                credits = result.credits,
                episodeOf = result.episodeOf,
                trailerUrl = null,
                providerInfo = result.providerInfo,
                copyright = result.copyright,
                gameMetadata = result.gameMetadata
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<MetadataProgram> {
            override fun createFromParcel(parcel: Parcel) = MetadataProgram(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MetadataProgram>(size)
        }

        /**
         * A single cache for all MetadataProgram instances, holding up to 100 programs keyed by
         * string and evicting the least recently used. Access it while synchronized on this
         * object, as getCachedProgram does.
         */
        @JvmField
        val cache = android.util.LruCache<String, MetadataProgram>(100)
    }

    /**
     * Takes the "Principal" title, else the "Subtitle" one. There is no fallback, so it is null
     * when neither type is present.
     */
    val title get() = MetadataHelper.pickTranslation(
            titles,
            listOf("Principal", "Subtitle"),
            fallback = false
    )

    /**
     * The first value is the full text, which may fall back as in synopsisText. The second is the
     * "Short" synopsis, but only when it differs from the first. For example, only Short "S" gives
     * ("S", null), while Full "F" with Short "S" gives ("F", "S").
     */
    val descriptions: Pair<String?, String?>
        get() {
            val short = MetadataHelper.pickTranslation(
                    synopsis,
                    listOf("Short"),
                    fallback = false
            )

            val full = synopsisText
            return Pair(full, short.takeIf { it != full })
        }
}
