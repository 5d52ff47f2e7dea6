/*
 * Converts GameMetadata between JSON objects and instances, mapping seven keys onto the seven
 * constructor properties. fromJson reads keys in any order and skips unknown ones. It records in a
 * bitmask which properties appeared. When all seven appeared it calls the plain constructor;
 * otherwise it calls a reflective constructor that takes the mask, looked up once and then kept in
 * constructorCache. toJson writes all seven keys in a fixed order.
 */
package com.alrelio.raltetro.base.data.model

import com.alrelio.raltetro.base.data.model.MetadataProgram.GameMetadata
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MetadataProgram_GameMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameMetadata>() {
    /**
     * Positions in this list are the indexes selectName returns, so the order must match when
     * branches 0 to 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publishers", "developers", "isGamePad",
        "isMouseAndKeyboard", "isTouchScreen", "isVirtualGamepad",
        "localMultiplayerCount")
    /**
     * Serves both publishers and developers, since both are List<String>.
     */
    private val publishersAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "publishers")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isGamePad")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "localMultiplayerCount")

    /**
     * Shared by every fromJson call on this adapter. Volatile makes a stored constructor visible
     * to other threads. Two concurrent first calls may each look it up and store it.
     */
    @Volatile
    private var constructorCache: Constructor<GameMetadata>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MetadataProgram.GameMetadata)"

    override fun fromJson(reader: JsonReader): GameMetadata {
        reader.beginObject()
        // Placeholders for keys that never appear; their mask bits stay set so the constructor can
        // tell these arguments were not read.
        var isGamePad: Boolean = false
        var isMouseAndKeyboard: Boolean = false
        var isTouchScreen: Boolean = false
        var isVirtualGamepad: Boolean = false
        var localMultiplayerCount: Int = 0
        var publishers: List<String>? = null
        var developers: List<String>? = null
        // Each property read clears its bit; any bit still set makes the constructor use that default.
        var mask = -1
        while (true) {
            if (!reader.hasNext()) break
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next selectName
                    // would land on the value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is kept as null here, unlike the boolean and int keys, which
                    // throw on null.
                    publishers = publishersAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    developers = publishersAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    // An explicit null fails with unexpectedNull; only an absent key leaves the
                    // bit set for the constructor to handle.
                    isGamePad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGamePad", "isGamePad", reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    isMouseAndKeyboard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMouseAndKeyboard", "isMouseAndKeyboard", reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    isTouchScreen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTouchScreen", "isTouchScreen", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isVirtualGamepad = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVirtualGamepad", "isVirtualGamepad", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    localMultiplayerCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localMultiplayerCount", "localMultiplayerCount", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -128 is 0x7F inverted: all seven low bits are cleared, so every key was present.
        // Example: an object with only "isGamePad" gives mask = -1 and 0x04.inv() = -5, which
        // takes the reflective path.
        if (mask == -128) {
            return GameMetadata(publishers, developers, isGamePad, isMouseAndKeyboard,
                isTouchScreen, isVirtualGamepad, localMultiplayerCount)
        } else {
            // The parameter types are the seven properties, then the int mask and the marker type,
            // in that order.
            val localConstructor = constructorCache
                ?: GameMetadata::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, Boolean::class.java,
                    Boolean::class.java, Boolean::class.java, Boolean::class.java,
                    Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also {
                        constructorCache = it
                    }
            // Bits still set in mask mark the arguments that were never read; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(publishers, developers, isGamePad,
                isMouseAndKeyboard, isTouchScreen, isVirtualGamepad, localMultiplayerCount, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GameMetadata?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, including null lists, in the same order as options.
        writer.name("publishers")
        publishersAdapter.toJson(writer, value.publishers)
        writer.name("developers")
        publishersAdapter.toJson(writer, value.developers)
        writer.name("isGamePad")
        booleanAdapter.toJson(writer, value.isGamePad)
        writer.name("isMouseAndKeyboard")
        booleanAdapter.toJson(writer, value.isMouseAndKeyboard)
        writer.name("isTouchScreen")
        booleanAdapter.toJson(writer, value.isTouchScreen)
        writer.name("isVirtualGamepad")
        booleanAdapter.toJson(writer, value.isVirtualGamepad)
        writer.name("localMultiplayerCount")
        intAdapter.toJson(writer, value.localMultiplayerCount)
        writer.endObject()
    }
}
