package com.alrelio.player.belmenix

import android.content.Context
import androidx.startup.Initializer
import app.hubs.PlayerRegistry

class Plugin : Initializer<Unit> {
    override fun create(context: Context) {
        // Registers by class name under "belmenix", replacing any earlier entry with that key.
        PlayerRegistry.players["belmenix"] = PlayerRegistry.Player(
            "belmenix",
            "VOPlayer",
            PlayerBelmenix::class.java.name,
        )
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
