/*
 * Holds one TV program's metadata, copies it into a PreviewProgram.Builder for the system channel
 * rows, and sends it through a Parcel. putContentValues sets builder fields only for non-null
 * values, with two exceptions. Ratings always get a value, even when the list is null. The
 * availability is set only when a price is present. writeToParcel and CREATOR must stay in the
 * same field order, since the Parcel carries no names. equals and hashCode compare a normalized
 * copy that clears the duration, hidden and watchNext, so two rows differing only there count as
 * equal.
 */
package app.resources5

import android.annotation.SuppressLint
import android.media.tv.TvContentRating
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.tvprovider.media.tv.PreviewProgram
import android.media.tv.TvContract

@SuppressLint("RestrictedApi")
data class TvMediaMetadata(
        val id: String,
        val collectionId: String,
        val title: String,
        val searchableTitle: String,
        val author: String?,
        val year: Int?,
        val playbackDurationMillis: Long?, // if null, the duration is not given
        val playbackPositionMillis: Long?,
        val ratings: List<String>?, // Ratings in the format [system].[rating]; if null, [null].[null] will be used to sync the row
        val genres: List<String>?,
        val description: String?,
        val trackNumber: Int?,
        val artUri: Uri?, // if null, no poster art will be given
        val trailerUri: Uri?,
        val channelName: String?, // used for logo_content_description
        val channelLogoUri: Uri?,
        val artAspectRatio: Int,
        var hidden: Boolean,
        var watchNext: Boolean,
        val programType: Int,
        val locationChannelId: String?,
        val locationKind: String?,
        val offerPrice: String?,
        val startingPrice: String?
) : Parcelable {

    /**
     * Fills [values] in place and returns nothing, so the caller still calls build on the same
     * builder. Calling it again on one builder overwrites the fields set here but leaves earlier
     * ones that are null now.
     */
    fun putContentValues(values: PreviewProgram.Builder) {
        with(values) {
            setContentId(this@TvMediaMetadata.id)
            setTitle(this@TvMediaMetadata.title)
            setType(this@TvMediaMetadata.programType)
            this@TvMediaMetadata.author?.let { author ->
                setAuthor(author)
            }
            this@TvMediaMetadata.description?.let { description ->
                setDescription(description)
            }
            this@TvMediaMetadata.year?.let { year ->
                setReleaseDate(year.toString())
            }
            this@TvMediaMetadata.trackNumber?.let { trackNumber ->
                // episode_display_number is not available before API 24: episode_number is used then
                setEpisodeNumber(trackNumber)
            }
            // The builder takes an Int, so toInt narrows the Long. A duration only arrives
            // unchanged if it fits in an Int, and the position below has the same limit.
            this@TvMediaMetadata.playbackDurationMillis?.let { duration ->
                setDurationMillis(duration.toInt())
            }
            this@TvMediaMetadata.playbackPositionMillis?.let { position ->
                setLastPlaybackPositionMillis(position.toInt())
            }
            // The aspect ratio is only written together with poster art. With a null artUri it is
            // dropped even though the field itself is non-null.
            this@TvMediaMetadata.artUri?.let { uri ->
                setPosterArtUri(uri)
                setPosterArtAspectRatio(this@TvMediaMetadata.artAspectRatio)
            }
            this@TvMediaMetadata.trailerUri?.let { uri ->
                setPreviewVideoUri(uri)
            }
            this@TvMediaMetadata.channelName?.let { name ->
                setLogoContentDescription(name)
            }
            this@TvMediaMetadata.channelLogoUri?.let { channelLogoUri ->
                setLogoUri(channelLogoUri)
            }
            // Each entry is split at its first dot only. "US_TV.TV_PG" becomes system "US_TV" and
            // rating "US_TV_TV_PG". "A.B.C" gives system "A" and rating "A_B.C". An entry with no
            // dot is dropped by mapNotNull. So a non-null list with no dotted entries, or an empty
            // list, sets an empty array rather than the placeholder below.
            val ratingsList = this@TvMediaMetadata.ratings
            if (ratingsList != null) {
                val ratings = ratingsList
                        .mapNotNull {// Split the rating into its system and its value
                            val tokens = it.split(".", limit = 2)
                            val ratingSystem = tokens[0]
                            val rating = tokens.getOrNull(1)
                            if (rating != null) TvContentRating.createRating(
                                    "com.android.tv",
                                    ratingSystem,
                                    "${ratingSystem}_$rating")
                            else null
                        }.toTypedArray()
                setContentRatings(ratings)
            } else {
                // the row is still synced without a rating
                setContentRatings(arrayOf(TvContentRating.createRating("null", "null", "null", null)))
            }
            // Both price branches set the same availability value, so either price alone is enough
            // to set it. When both are present, each is stored in its own field.
            this@TvMediaMetadata.offerPrice?.let {
                setAvailability(2)
                setOfferPrice(it)
            }
            this@TvMediaMetadata.startingPrice?.let {
                setAvailability(2)
                setStartingPrice(it)
            }
        }
    }

    /**
     * A copy marked as opened by the user at the given time, which puts it on Watch Next;
     * UNWATCHED takes it off.
     */
    fun copy(lastAccessedAt: Long): TvMediaMetadata = copy(watchNext = lastAccessedAt != UNWATCHED)

    /** What the row stands for: an Episode when its program type is a TV episode, else the row itself. */
    val media: Any
        get() = if (programType == TvContract.PreviewPrograms.TYPE_TV_EPISODE) Episode(trackNumber) else this

    /** An episode row; its track number stands as its season. */
    class Episode(val season: Int?)

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Goes through copyWithoutPlayback on both sides, so the duration, hidden and watchNext never
     * affect equality. Everything else in fieldValues does.
     */
    override fun equals(other: Any?): Boolean {
        return other is TvMediaMetadata &&
                copyWithoutPlayback(this).fieldValues() == copyWithoutPlayback(other).fieldValues()
    }

    /**
     * Hashes the same normalized list that equals compares, so equal values always give equal
     * hashes, and a HashSet or HashMap treats them consistently.
     */
    override fun hashCode(): Int {
        return copyWithoutPlayback(this).fieldValues().hashCode()
    }

    /**
     * Lists the 24 constructor properties in declaration order. A new property must be added here
     * as well, or equals and hashCode will ignore it.
     */
    private fun fieldValues(): List<Any?> = listOf(id, collectionId, title, searchableTitle, author, year,
            playbackDurationMillis, playbackPositionMillis, ratings, genres, description, trackNumber,
            artUri, trailerUri, channelName, channelLogoUri, artAspectRatio, hidden, watchNext,
            programType, locationChannelId, locationKind, offerPrice, startingPrice)

    override fun toString(): String {
        return "TvMediaMetadata(id=$id, collectionId=$collectionId, " +
                "title=$title, searchableTitle=$searchableTitle, " +
                "author=$author, year=$year, " +
                "playbackDurationMillis=$playbackDurationMillis, playbackPositionMillis=$playbackPositionMillis, " +
                "ratings=$ratings, genres=$genres, " +
                "description=$description, trackNumber=$trackNumber, " +
                "artUri=$artUri, trailerUri=$trailerUri, " +
                "channelName=$channelName, channelLogoUri=$channelLogoUri, " +
                "artAspectRatio=$artAspectRatio, " +
                "hidden=$hidden, watchNext=$watchNext, " +
                "programType=$programType, locationChannelId=$locationChannelId, locationKind=$locationKind, " +
                "offerPrice=$offerPrice, startingPrice=$startingPrice)"
    }

    /**
     * A nullable Int or Long is written as a flag of 1 followed by the value, or as a lone 0 when
     * null. For example, year 2019 writes 1 then 2019, and a null year writes just 0. Booleans are
     * written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(collectionId)
            writeString(title)
            writeString(searchableTitle)
            writeString(author)
            year?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            playbackDurationMillis?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            playbackPositionMillis?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            writeStringList(ratings)
            writeStringList(genres)
            writeString(description)
            trackNumber?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // The three URIs go through writeParcelable, which also handles null. They are read
            // back with this class's loader.
            writeParcelable(artUri, flags)
            writeParcelable(trailerUri, flags)
            writeString(channelName)
            writeParcelable(channelLogoUri, flags)
            writeInt(artAspectRatio)
            writeInt(if (hidden) 1 else 0)
            writeInt(if (watchNext) 1 else 0)
            writeInt(programType)
            writeString(locationChannelId)
            writeString(locationKind)
            writeString(offerPrice)
            writeString(startingPrice)
        }
    }

    companion object {
        /** The access time of a program that is not on Watch Next. */
        const val UNWATCHED = 0L

        /**
         * Reads the fields in exactly the order writeToParcel wrote them. Any mismatch shifts
         * every value after it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<TvMediaMetadata> {
            override fun createFromParcel(parcel: Parcel): TvMediaMetadata {
                // The first four strings are written non-null, so the !! only fails on a Parcel
                // from elsewhere.
                return TvMediaMetadata(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        when (parcel.readInt()) {
                            0 -> null
                            else -> parcel.readInt()
                        },
                        when (parcel.readInt()) {
                            0 -> null
                            else -> parcel.readLong()
                        },
                        when (parcel.readInt()) {
                            0 -> null
                            else -> parcel.readLong()
                        },
                        parcel.createStringArrayList(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        when (parcel.readInt()) {
                            0 -> null
                            else -> parcel.readInt()
                        },
                        parcel.readParcelable(TvMediaMetadata::class.java.classLoader),
                        parcel.readParcelable(TvMediaMetadata::class.java.classLoader),
                        parcel.readString(),
                        parcel.readParcelable(TvMediaMetadata::class.java.classLoader),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TvMediaMetadata?> = arrayOfNulls(size)
        }

        /**
         * Equality ignores the duration, hidden and watchNext by setting them to fixed values. The
         * position is carried over unchanged, so it still takes part in equality.
         */
        private fun copyWithoutPlayback(metadata: TvMediaMetadata) = metadata.copy(playbackDurationMillis = null, playbackPositionMillis = metadata.playbackPositionMillis, hidden = false, watchNext = false)
    }
}
