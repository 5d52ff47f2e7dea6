/*
 * Converts PlatformApiEndpoints to and from a JSON object with six keys, each read and written by
 * the adapter that Moshi supplies for that member's type. Reading collects values into locals and
 * records in a bitmask which keys were seen. When all six appear, the public constructor is used;
 * otherwise a reflective constructor fills the unseen members with their Kotlin default arguments.
 * That constructor is looked up once and cached, and writing always emits all six keys in the same
 * order.
 */
package com.alrelio.raltetro.dms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PlatformApiEndpointsJsonAdapter(moshi: Moshi) : JsonAdapter<PlatformApiEndpoints>() {
    /**
     * selectName returns positions in this list, so reordering or inserting names needs the
     * matching change to the when branches in fromJson. Some keys differ from property names; for
     * example, clientMinVersion maps to clientVersion.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientMinVersion",
            "video", "dataCollection", "rights", "personalData", "game")

    private val minClientVersionAdapter: JsonAdapter<PlatformApiEndpoints.MinClientVersion> =
            moshi.adapter(PlatformApiEndpoints.MinClientVersion::class.java, emptySet(),
            "clientVersion")

    private val videoEndpointsAdapter: JsonAdapter<PlatformApiEndpoints.VideoEndpoints> =
            moshi.adapter(PlatformApiEndpoints.VideoEndpoints::class.java, emptySet(),
            "videoEndpoints")

    private val dataCollectionEndpointsAdapter:
            JsonAdapter<PlatformApiEndpoints.DataCollectionEndpoints> =
            moshi.adapter(PlatformApiEndpoints.DataCollectionEndpoints::class.java, emptySet(),
            "dataCollectionEndpoints")

    private val rightsEndpointsAdapter: JsonAdapter<PlatformApiEndpoints.RightsEndpoints> =
            moshi.adapter(PlatformApiEndpoints.RightsEndpoints::class.java, emptySet(),
            "rightsEndpoints")

    private val personalDataEndpointsAdapter:
            JsonAdapter<PlatformApiEndpoints.PersonalDataEndpoints> =
            moshi.adapter(PlatformApiEndpoints.PersonalDataEndpoints::class.java, emptySet(),
            "personalDataEndpoints")

    private val gameEndpointsAdapter: JsonAdapter<PlatformApiEndpoints.GameEndpoints> =
            moshi.adapter(PlatformApiEndpoints.GameEndpoints::class.java, emptySet(),
            "gameEndpoints")

    @Volatile
    private var constructorRef: Constructor<PlatformApiEndpoints>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlatformApiEndpoints)"

    override fun fromJson(reader: JsonReader): PlatformApiEndpoints {
        var clientMinVersion: PlatformApiEndpoints.MinClientVersion? = null
        var video: PlatformApiEndpoints.VideoEndpoints? = null
        var dataCollection: PlatformApiEndpoints.DataCollectionEndpoints? = null
        var rights: PlatformApiEndpoints.RightsEndpoints? = null
        var personalData: PlatformApiEndpoints.PersonalDataEndpoints? = null
        var game: PlatformApiEndpoints.GameEndpoints? = null
        // Bits of properties still left at their default values
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. Its bit is cleared whatever the
            // nested adapter returns.
            when (reader.selectName(options)) {
                0 -> {
                    clientMinVersion = minClientVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    video = videoEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    dataCollection = dataCollectionEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    rights = rightsEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    personalData = personalDataEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    game = gameEndpointsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Keys not in options are dropped together with their whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // Clearing the six low bits of -1 leaves -64, so this holds only when every key appeared.
        // For example, with only video and game present, bits 0x1, 0x4, 0x8 and 0x10 stay set,
        // mask0 is -35, and the reflective path below runs.
        if (mask0 == -64) {
            return PlatformApiEndpoints(clientMinVersion, video, dataCollection, rights,
                    personalData, game)
        }
        // The target constructor takes the six members, an Int whose set bits mark members that
        // take their default, and a marker type. The trailing null passed to newInstance fills the
        // marker slot.
        val localConstructor: Constructor<PlatformApiEndpoints> = this.constructorRef
                ?: PlatformApiEndpoints::class.java.getDeclaredConstructor(
                        PlatformApiEndpoints.MinClientVersion::class.java,
                        PlatformApiEndpoints.VideoEndpoints::class.java,
                        PlatformApiEndpoints.DataCollectionEndpoints::class.java,
                        PlatformApiEndpoints.RightsEndpoints::class.java,
                        PlatformApiEndpoints.PersonalDataEndpoints::class.java,
                        PlatformApiEndpoints.GameEndpoints::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(clientMinVersion, video, dataCollection, rights,
                personalData, game, mask0, null)
    }

    /**
     * Null is rejected outright; wrapping this adapter with nullSafe() lets null be written as
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: PlatformApiEndpoints?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // Each key is written even when its member is null, leaving the nested adapter to handle
        // that value.
        writer.name("clientMinVersion")
        minClientVersionAdapter.toJson(writer, value.clientVersion)
        writer.name("video")
        videoEndpointsAdapter.toJson(writer, value.videoEndpoints)
        writer.name("dataCollection")
        dataCollectionEndpointsAdapter.toJson(writer, value.dataCollectionEndpoints)
        writer.name("rights")
        rightsEndpointsAdapter.toJson(writer, value.rightsEndpoints)
        writer.name("personalData")
        personalDataEndpointsAdapter.toJson(writer, value.personalDataEndpoints)
        writer.name("game")
        gameEndpointsAdapter.toJson(writer, value.gameEndpoints)
        writer.endObject()
    }
}
