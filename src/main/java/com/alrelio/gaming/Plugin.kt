/*
 * Creates a new ResourcesSession, imported as DialogRequest, at app startup and stores it in
 * GamingSingleton.gamepadSession, with no initializer dependencies.
 */
package com.alrelio.gaming

import android.content.Context
import androidx.startup.Initializer
import app.resources6.ResourcesSession as DialogRequest
import app.gaming.GamingSingleton

class Plugin : Initializer<Unit> {
	override fun create(context: Context) {
		GamingSingleton.gamepadSession = DialogRequest()
	}

	override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
