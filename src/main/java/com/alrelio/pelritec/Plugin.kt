package com.alrelio.pelritec

import android.content.Context

import androidx.startup.Initializer

import com.alrelio.raltetro.base.TimberInitializer

import app.resources4.Pelritec

import app.gaming.GamingSingleton

/**
 * Provides Pelritec implementation for [GamingSingleton] at startup.
 */
class Plugin : Initializer<Unit> {
    override fun create(context: Context) {
        // A later registration under "pelritec" replaces this one.
        GamingSingleton.handlers["pelritec"] = Pelritec
    }

    /**
     * The listed initializer runs before create.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(TimberInitializer::class.java)
    }
}
