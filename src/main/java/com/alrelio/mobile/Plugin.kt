/*
 * At app startup, registers a TvGuideProvider as the opener for the TvGuide screen, unless the app
 * config reports a tablet; it has no initializer dependencies.
 */
package com.alrelio.mobile

import android.content.Context
import androidx.startup.Initializer
import app.common.CommonAppManager
import app.guide.BaseActivity
import tvguide.TvGuideProvider

class Plugin : Initializer<Unit> {
	override fun create(context: Context) {
		if (!CommonAppManager(context).config.isTablet) BaseActivity.openers[BaseActivity.Screen.TvGuide] = TvGuideProvider(context)
	}

	override fun dependencies(): List<Class<out Initializer<*>>> = listOf()
}
