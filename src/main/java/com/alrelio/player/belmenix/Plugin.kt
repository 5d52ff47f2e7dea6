package com.alrelio.player.belmenix

import android.content.Context
import androidx.startup.Initializer as b_2
import app.hubs.PlayerRegistry

class Plugin : b_2<Unit> {
    override fun create(context: Context) {
        // Registers by class name under "belmenix", replacing any earlier entry with that key.
        PlayerRegistry.players["belmenix"] = PlayerRegistry.Player(
            "belmenix",
            "VOPlayer",
            PlayerBelmenix::class.java.name,
        )
    }

    override fun dependencies() = emptyList<Class<out b_2<*>>>()
}
