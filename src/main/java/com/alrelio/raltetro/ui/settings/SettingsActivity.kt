/*
 * Hosts the settings screens under a toolbar that serves as the support action bar and is padded
 * by an insets handler. Fragments reach the toolbar through toolbarView to set their titles.
 * Launcher opens this activity directly on phones, and on tablets or TVs fires an implicit
 * settings action built from the package name.
 */
package com.alrelio.raltetro.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.common.CommonAppManager
import app.common.EdgeToEdge
import app.common.EdgeToEdge.applyInsets
import app.guide.BaseActivity
import app.player3.WindowInsetsHandler as InsetsPaddingHandler
import app.resources11.LayoutIds
import app.resources11.ResourceIds

class SettingsActivity : BaseActivity(LayoutIds.settings_activity) {
    /**
     * Lazy, so the lookup happens only after the layout is set; it is shared with hosted
     * fragments.
     */
    val toolbarView: Toolbar by lazy { findViewById<Toolbar>(ResourceIds.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdge.setLightSystemBars(this, isLight = false)
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbarView)

        toolbarView.applyInsets(f = InsetsPaddingHandler(1))
    }

    companion object {
        /** The toolbar's top margin before the insets set it. */
        const val DEFAULT_VALUE = 0
    }

    object Launcher {
        @JvmStatic
        fun launch(context: Context) {
            val appManager = CommonAppManager(context)

            // Tablets and TVs get an implicit intent, so the screen that opens is whichever
            // activity declares that action.
            if (appManager.config.isTablet || appManager.config.isTelevision) {
                val intent = Intent("${context.packageName}.intent.action.SETTINGS")
                context.startActivity(intent)
            } else {
                val intent = Intent(context, SettingsActivity::class.java)
                context.startActivity(intent)
            }
        }
    }
}
