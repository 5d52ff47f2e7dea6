/*
 * Describes a channel (identifiers, names, languages, tags, recording and replay flags, playback
 * URLs, metrics, images and rights) that Moshi maps from JSON and that Android passes through
 * Parcels. The Parcel support is written by hand. writeToParcel emits each property in declaration
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so adding, removing
 * or reordering a property needs matching edits in both. Nullable nested objects and lists start
 * with a 0/1 presence flag, lists also carry their size, and nested objects write and read
 * themselves through their own writeToParcel and CREATOR. UrlContentType follows the same scheme
 * for its playback list.
 */
package com.alrelio.raltetro.base.data.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.alrelio.raltetro.rights.DefaultRights
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelMetadata(
    @Json(name = "channelId") val channelId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "baseLine") val baseLine: String? = null,
    @Json(name = "languages") val languages: List<String>? = null,
    @Json(name = "tags") val tags: List<String>? = emptyList(),
    @Json(name = "owner") val owner: String? = null,
    @Json(name = "isRecordable") val isRecordable: Boolean = false,
    @Json(name = "hasCatchup") val hasCatchup: Boolean = false,
    @Json(name = "hasKeepFromReplay") val hasKeepFromReplay: Boolean = false,
    @Json(name = "channelGrId") val channelGroupId: String? = null,
    @Json(name = "urlContentType") val urlContentType: UrlContentType? = null,
    @Json(name = "metrics") val metrics: List<Metric>? = null,
    @Json(name = "images") val images: List<MetadataProgram.Image?>? = null,
    @Json(name = "rights") val rights: DefaultRights? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(channelId)
            writeString(name)
            writeString(baseLine)
            // writeStringList and createStringArrayList encode null as a negative length, so
            // languages and tags round-trip as null or as lists without a separate flag.
            writeStringList(languages)
            writeStringList(tags)
            writeString(owner)
            // Booleans are stored as the ints 1 or 0, and the reader treats any non-zero value as
            // true.
            writeInt(if (isRecordable) 1 else 0)
            writeInt(if (hasCatchup) 1 else 0)
            writeInt(if (hasKeepFromReplay) 1 else 0)
            writeString(channelGroupId)
            // This is the presence flag: 0 for null, or 1 followed by the object's own parcel
            // data.
            if (urlContentType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                urlContentType.writeToParcel(this, flags)
            }
            if (metrics == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Metrics are written back to back after their count, with no per-element flag,
                // because the element type is non-null.
                writeInt(metrics.size)
                for (metric in metrics) {
                    metric.writeToParcel(this, flags)
                }
            }
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Unlike metrics, each image carries its own 0/1 flag because the element type is
                // nullable. For example, [img, null] is written as 1, 2, 1, img's data, 0.
                writeInt(images.size)
                for (image in images) {
                    if (image == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        image.writeToParcel(this, flags)
                    }
                }
            }
            if (rights == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rights.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @JsonClass(generateAdapter = true)
    data class UrlContentType(
        @Json(name = "playbacks") val playbacks: List<PlaybackUrl>? = null
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                // This uses the same flag, count and elements layout as metrics, with each
                // PlaybackUrl writing its own data.
                if (playbacks == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(playbacks.size)
                    for (playback in playbacks) {
                        playback.writeToParcel(this, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UrlContentType> {
            override fun createFromParcel(parcel: Parcel): UrlContentType {
                return with(parcel) {
                    val playbacks: ArrayList<PlaybackUrl>? = if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val list = ArrayList<PlaybackUrl>(size)
                        repeat(size) {
                            // parcelableCreator supplies PlaybackUrl's CREATOR, which has to read
                            // exactly what PlaybackUrl.writeToParcel wrote.
                            list.add(parcelableCreator<PlaybackUrl>().createFromParcel(this))
                        }
                        list
                    }
                    UrlContentType(playbacks)
                }
            }

            override fun newArray(size: Int): Array<UrlContentType?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ChannelMetadata> {
        override fun createFromParcel(parcel: Parcel): ChannelMetadata {
            return with(parcel) {
                val channelId: String? = readString()
                val name: String? = readString()
                val baseLine: String? = readString()
                // The reads mirror writeToParcel step for step. A single read out of order shifts
                // every value read after it.
                val languages: List<String>? = createStringArrayList()
                val tags: List<String>? = createStringArrayList()
                val owner: String? = readString()
                val isRecordable: Boolean = readInt() != 0
                val hasCatchup: Boolean = readInt() != 0
                val hasKeepFromReplay: Boolean = readInt() != 0
                val channelGroupId: String? = readString()
                val urlContentType: UrlContentType? = if (readInt() == 0) {
                    null
                } else {
                    // The flag has already been consumed here, so UrlContentType's reader starts
                    // at its own playback flag.
                    UrlContentType.CREATOR.createFromParcel(this)
                }
                val metrics: ArrayList<Metric>? = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    val list = ArrayList<Metric>(size)
                    repeat(size) {
                        list.add(Metric.CREATOR.createFromParcel(this))
                    }
                    list
                }
                // Each element's flag is read before its image, so null entries keep their
                // positions in the list.
                val images: ArrayList<MetadataProgram.Image?>? = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    val list = ArrayList<MetadataProgram.Image?>(size)
                    repeat(size) {
                        list.add(
                            if (readInt() == 0) null
                            else MetadataProgram.Image.CREATOR.createFromParcel(this)
                        )
                    }
                    list
                }
                val rights: DefaultRights? = if (readInt() == 0) {
                    null
                } else {
                    DefaultRights.CREATOR.createFromParcel(this)
                }
                ChannelMetadata(
                    channelId = channelId,
                    name = name,
                    baseLine = baseLine,
                    languages = languages,
                    tags = tags,
                    owner = owner,
                    isRecordable = isRecordable,
                    hasCatchup = hasCatchup,
                    hasKeepFromReplay = hasKeepFromReplay,
                    channelGroupId = channelGroupId,
                    urlContentType = urlContentType,
                    metrics = metrics,
                    images = images,
                    rights = rights
                )
            }
        }

        override fun newArray(size: Int): Array<ChannelMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
