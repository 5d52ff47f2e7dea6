/*
 * Converts PlaybackUrl to and from JSON with Moshi and delegates both endpoint fields to one
 * PlatformApiEndpoint adapter. fromJson tracks the three keys it saw in a mask. When any key is
 * missing, it calls the cached Kotlin defaults constructor so absent fields take their defaults.
 * toJson writes all three keys.
 */
package com.alrelio.raltetro.base.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PlaybackUrlJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackUrl>() {
    /**
     * Index 0, 1 or 2 returned by selectName is also the mask bit cleared for player, start or
     * stop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("player", "start", "stop")

    private val playerAdapter = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "player")

    /**
     * Used for both start and stop; the name "start" only shows up in Moshi's error messages.
     */
    private val endpointAdapter = moshi.adapter<PlatformApiEndpoint?>(PlatformApiEndpoint::class.java, emptySet<Annotation>(), "start")

    @Volatile
    var constructorRef: Constructor<PlaybackUrl>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlaybackUrl)"

    override fun fromJson(reader: JsonReader): PlaybackUrl {
    
        try {
            reader.beginObject()
        
            var player: String? = null
            var start0: PlatformApiEndpoint? = null
            var stop0: PlatformApiEndpoint? = null
            // Bits 0 to 2 start set and are cleared as each key is read, so reading all three
            // gives -1 & ~7 = -8.
            var mask0 = -1
            while (reader.hasNext()) {
                when (reader.selectName(this.options)) {
                    -1 -> {
                        // Unknown keys and their values are skipped.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        player = this.playerAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        // A JSON null here leaves start0 null, which the nullable field accepts,
                        // so no unexpectedNull check is made.
                        start0 = this.endpointAdapter.fromJson(reader)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        stop0 = this.endpointAdapter.fromJson(reader)
                        mask0 = mask0 and 4.inv()
                    }
                }
            }
            reader.endObject()
            // Every property was read; otherwise the defaults constructor fills in the missing ones
            if (mask0 == -8) return PlaybackUrl(player, start0, stop0)
            
            // Looked up on the first partial object and cached. The types must match PlaybackUrl's
            // parameters, followed by the mask Int and the Util.DEFAULT_CONSTRUCTOR_MARKER marker.
            val localConstructor: Constructor<PlaybackUrl> = this.constructorRef ?:
        		PlaybackUrl::class.java.getDeclaredConstructor(String::class.java,
            	PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            	Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        	).also { constructorRef = it }
        	
            // Example: with only player present, mask0 = -2, so start and stop take their default
            // null, the same values the locals already hold.
            return localConstructor.newInstance(player, start0, stop0, mask0, null)
            
        } catch(throwable: Throwable) {
            // Exceptions from the reader or the endpoint adapter propagate unchanged.
            throw throwable
        }

    }

    override fun toJson(writer: JsonWriter, value: PlaybackUrl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("player")
        this.playerAdapter.toJson(writer, value.player)
        writer.name("start")
        this.endpointAdapter.toJson(writer, value.start)
        writer.name("stop")
        this.endpointAdapter.toJson(writer, value.stop)
        writer.endObject()
    }
}
