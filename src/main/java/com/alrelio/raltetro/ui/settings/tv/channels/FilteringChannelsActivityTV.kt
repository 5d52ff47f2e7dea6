/*
 * Opens one of three channel management screens, chosen by an intent extra. Launcher.start stores
 * a ChannelBlockState name under BUNDLE_TYPE_KEY, and onCreate reads it back, tracks the matching
 * analytics action and inflates the matching layout.
 */
package com.alrelio.raltetro.ui.settings.tv.channels

import app.guide.BaseActivity
import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import favourites.ui.ChannelBlockState
import com.alrelio.raltetro.R

class FilteringChannelsActivityTV : BaseActivity() {

    object Launcher {
        @JvmStatic
        fun start(context: Context, type: ChannelBlockState) {
            // The enum name written here must match one of the string cases in onCreate, or the
            // activity finishes at once.
            Intent(context, FilteringChannelsActivityTV::class.java)
                .apply { putExtra(BUNDLE_TYPE_KEY, type.name) }
                .let { context.startActivity(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras give null, which falls to the else branch.
        when (intent.extras?.getString(BUNDLE_TYPE_KEY)) {
            "BLOCKED" -> {
                Analytics.track(Analytics.ConsentAction.openBlockedChannelsManagement)
                setContentView(R.layout.blocked_channels_activity)
            }
            "HIDDEN" -> {
                Analytics.track(Analytics.ConsentAction.openHiddenChannelsManagement)
                setContentView(R.layout.hidden_channels_activity)
            }
            "FAVOURITES" -> {
                Analytics.track(Analytics.ConsentAction.openFavouriteChannelsManagement)
                setContentView(R.layout.favourite_channels_activity)
            }
            else -> finishAfterTransition()
        }
    }

    companion object {
        /**
         * Private, so only Launcher builds intents that this activity can read.
         */
        private const val BUNDLE_TYPE_KEY = "type_key"

        const val DEFAULT_MODE = 0
    }
}
