/*
 * When androidx.startup runs this initializer, it registers a player entry under the key
 * "exoplayer" in PlayerRegistry, naming PlayerExoplayer by class name; declaring no dependencies
 * leaves its order among initializers unconstrained.
 */
package com.alrelio.player.exoplayer

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.startup.Initializer
import app.hubs.PlayerRegistry

@UnstableApi
class Plugin : Initializer<Any> {
    override fun dependencies() = listOf<Class<out Initializer<*>>>()

    override fun create(context: Context) {
        PlayerRegistry.players["exoplayer"] = PlayerRegistry.Player(
            "exoplayer", "Exoplayer", PlayerExoplayer::class.java.name
        )
    }
}
