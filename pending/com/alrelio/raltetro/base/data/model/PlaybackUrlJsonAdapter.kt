package com.alrelio.raltetro.base.data.model

import androidx.media3.datasource.cache.a_2
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PlaybackUrl. start and stop share one PlatformApiEndpoint adapter, so both are
 * parsed by the same rules.
 */
internal class PlaybackUrlJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("player", "start", "stop")

    private val playerAdapter = moshi.adapter(String::class.java, emptySet(), "player")

    private val endpointAdapter = moshi.adapter(PlatformApiEndpoint::class.java, emptySet(), "start")

    @Volatile
    var constructorRef: Constructor<PlaybackUrl>? = null

    /**
     * 33 equals the character count of the literal.
     */
    override fun toString(): String = a_2.j(33, "GeneratedJsonAdapter(PlaybackUrl)")

    override fun fromJson(reader: JsonReader): PlaybackUrl {
    
        try {
            reader.g()
        
            var player: String? = null
            var start0: PlatformApiEndpoint? = null
            var stop0: PlatformApiEndpoint? = null
            // There are three bits here. With all keys read, bits 0..2 are cleared, giving -8.
            var mask0 = -1
            while (reader.B()) {
                when (reader.p0(this.options)) {
                    -1 -> {
                        reader.E0()
                        reader.I0()
                    }
                    0 -> {
                        player = this.playerAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        // JSON null is accepted for every key in this adapter, because no
                        // PlaybackUrl property is non-null.
                        start0 = this.endpointAdapter.fromJson(reader)
                        mask0 = mask0 and 2.inv()
                    }
                    2 -> {
                        stop0 = this.endpointAdapter.fromJson(reader)
                        mask0 = mask0 and 4.inv()
                    }
                }
            }
            reader.k()
            // Every property was read; otherwise the defaults constructor fills in the missing ones
            if (mask0 == -8) return PlaybackUrl(player, start0, stop0)
            
            // Looked up on the first partial object and cached. The types must match PlaybackUrl's
            // parameters, followed by the mask Int and the Util.c marker.
            val localConstructor: Constructor<PlaybackUrl> = this.constructorRef ?:
        		PlaybackUrl::class.java.getDeclaredConstructor(String::class.java,
            	PlatformApiEndpoint::class.java, PlatformApiEndpoint::class.java,
            	Int::class.javaPrimitiveType, Util.c
        	).also { constructorRef = it }
        	
            return localConstructor.newInstance(player, start0, stop0, mask0, null)
            
        } catch(throwable: Throwable) {
            throw throwable
        }

    }

    /**
     * Throws on a null value. All three keys are written on every call.
     */
    override fun toJson(writer: JsonWriter, value: PlaybackUrl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.G("player")
        this.playerAdapter.toJson(writer, value.player)
        writer.G("start")
        this.endpointAdapter.toJson(writer, value.start)
        writer.G("stop")
        this.endpointAdapter.toJson(writer, value.stop)
        writer.B()
    }
}
