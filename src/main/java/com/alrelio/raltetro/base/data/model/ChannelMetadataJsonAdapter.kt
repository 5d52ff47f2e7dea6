/*
 * Converts ChannelMetadata to and from JSON objects with Moshi, handing each member to a per-type
 * adapter obtained from the Moshi instance at construction. Writing emits all fourteen keys in a
 * fixed order. Reading matches keys against a prebuilt options table and records in a bit mask
 * which keys were seen. It then picks either the plain constructor or the Kotlin defaults
 * constructor found by reflection, which is cached in a volatile field shared by all calls.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.rights.DefaultRights
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("DEPRECATION")
public class ChannelMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelMetadata>() { 
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson and the bit each branch clears: "channelId" is 0 and bit 0x1,
     * through "rights" at 13 and bit 0x2000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "name", "baseLine",
        "languages", "tags", "owner", "isRecordable", "hasCatchup", "hasKeepFromReplay", "channelGrId",
        "urlContentType", "metrics", "images", "rights")

    /**
     * One nullable String adapter serves channelId, name, baseLine, owner and channelGrId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "channelId")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "languages")

    /**
     * Non-null Boolean adapter for the three flags; a JSON null read through it yields null, which
     * fromJson turns into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "isRecordable")

    private val nullableUrlContentTypeAdapter: JsonAdapter<ChannelMetadata.UrlContentType?> =
        moshi.adapter(ChannelMetadata.UrlContentType::class.java, emptySet(), "urlContentType")

    private val nullableListOfMetricAdapter: JsonAdapter<List<Metric>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Metric::class.java),
        emptySet(), "metrics")

    /**
     * The element type is Image, so list entries may be null as the declared type allows.
     */
    private val nullableListOfImageAdapter: JsonAdapter<List<MetadataProgram.Image?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MetadataProgram.Image::class.java),
        emptySet(), "images")

    private val nullableDefaultRightsAdapter: JsonAdapter<DefaultRights?> =
        moshi.adapter(DefaultRights::class.java, emptySet(), "rights")

    @Volatile
    private var constructorRef: Constructor<ChannelMetadata>? = null

    /**
     * Capacity 37 equals the length of the produced text.
     */
    override fun toString(): String = buildString(37) { 
        append("GeneratedJsonAdapter(").append("ChannelMetadata").append(')') 
    }

    override fun toJson(writer: JsonWriter, value: ChannelMetadata?) {
        // Null input is rejected rather than written as JSON null; callers that need null support
        // must use a null-safe wrapper of this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether null members appear in the
        // output is decided by the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("baseLine")
        nullableStringAdapter.toJson(writer, value.baseLine)
        writer.name("languages")
        nullableListOfStringAdapter.toJson(writer, value.languages)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.name("owner")
        nullableStringAdapter.toJson(writer, value.owner)
        writer.name("isRecordable")
        booleanAdapter.toJson(writer, value.isRecordable)
        writer.name("hasCatchup")
        booleanAdapter.toJson(writer, value.hasCatchup)
        writer.name("hasKeepFromReplay")
        booleanAdapter.toJson(writer, value.hasKeepFromReplay)
        // The property channelGroupId goes out under the key "channelGrId", the same key the
        // options table reads back.
        writer.name("channelGrId")
        nullableStringAdapter.toJson(writer, value.channelGroupId)
        writer.name("urlContentType")
        nullableUrlContentTypeAdapter.toJson(writer, value.urlContentType)
        writer.name("metrics")
        nullableListOfMetricAdapter.toJson(writer, value.metrics)
        writer.name("images")
        nullableListOfImageAdapter.toJson(writer, value.images)
        writer.name("rights")
        nullableDefaultRightsAdapter.toJson(writer, value.rights)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChannelMetadata {
        reader.beginObject()
        var channelId: String? = null
        var name: String? = null
        var baseLine: String? = null
        var languages: List<String>? = null
        var tags: List<String>? = null
        var owner: String? = null
        // The false defaults only matter on the primary-constructor path; when a flag key is
        // absent its bit stays set, and the defaults constructor ignores the passed false in
        // favour of the class's own default.
        var isRecordable = false
        var hasCatchup = false
        var hasKeepFromReplay = false
        var channelGrId: String? = null
        var urlContentType: ChannelMetadata.UrlContentType? = null
        var metrics: List<Metric>? = null
        var images: List<MetadataProgram.Image?>? = null
        var rights: DefaultRights? = null
        // Starts as all ones; each key read clears its own bit, so a bit still set among the low
        // 14 marks a parameter that should take its declared default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                    continue 
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null replaces any non-null
                    // default the class declares.
                    channelId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                    continue
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                    continue 
                }
                2 -> {
                    baseLine = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                    continue 
                }
                3 -> {
                    languages = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                    continue 
                }
                4 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                    continue 
                }
                5 -> {
                    owner = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                    continue 
                }
                6 -> {
                    // A JSON null for a flag throws a data exception naming the field instead of
                    // falling back to a default.
                    isRecordable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isRecordable", "isRecordable", reader)
                    mask0 = mask0 and 0x00000040.inv()
                    continue 
                }
                7 -> {
                    hasCatchup = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasCatchup", "hasCatchup", reader)
                    mask0 = mask0 and 0x00000080.inv()
                    continue 
                }
                8 -> {
                    hasKeepFromReplay = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasKeepFromReplay",
                            "hasKeepFromReplay", reader)
                    mask0 = mask0 and 0x00000100.inv()
                    continue 
                }
                9 -> {
                    channelGrId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                    continue 
                }
                10 -> {
                    urlContentType = nullableUrlContentTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                    continue 
                }
                11 -> {
                    metrics = nullableListOfMetricAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                    continue 
                }
                12 -> {
                    images = nullableListOfImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                    continue 
                }
                13 -> {
                    rights = nullableDefaultRightsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                    continue 
                }
            }
        }
        reader.endObject()

        // Equal only when all 14 low bits are cleared, meaning every key appeared: -1 with bits 0
        // to 13 cleared is 0xFFFFC000, and then the plain constructor receives the read values
        // directly.
        return if (mask0 == 0xFFFFC000.toInt()) { 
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
                channelGroupId = channelGrId,
                urlContentType = urlContentType,
                metrics = metrics,
                images = images,
                rights = rights
            )
        } else { 
            // Looked up by its full parameter list: the 14 property types, then the Int mask and
            // the marker that identify Kotlin's synthetic defaults constructor.
            val localConstructor: Constructor<ChannelMetadata> = this.constructorRef ?:
                ChannelMetadata::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, List::class.java, List::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java,
                ChannelMetadata.UrlContentType::class.java, List::class.java,
                List::class.java, DefaultRights::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java)
            .also { this.constructorRef = it }
            // Example: a payload with only "channelId" and "name" leaves mask0 = 0xFFFFFFFC, so
            // parameters 2 to 13 take the defaults declared in ChannelMetadata; the trailing null
            // fills the marker slot.
            localConstructor.newInstance(channelId, name, baseLine, languages, tags, owner,
                isRecordable, hasCatchup, hasKeepFromReplay, channelGrId, urlContentType,
                metrics, images, rights, mask0, null)
        }
    }

}
