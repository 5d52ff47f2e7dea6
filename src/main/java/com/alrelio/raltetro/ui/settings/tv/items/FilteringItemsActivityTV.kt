/*
 * Opens one of three TV filtering screens chosen by a FilteringType passed in the launch intent,
 * logging an analytics action for each one and closing itself for any other type.
 */
package com.alrelio.raltetro.ui.settings.tv.items

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.analytics.Analytics
import app.filtering.FilteringType
import app.guide.BaseActivity
import app.resources11.LayoutIds

class FilteringItemsActivityTV : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    object Launcher {
        @JvmStatic
        fun start(context: Context, type: FilteringType) {
            val intent = Intent(context, FilteringItemsActivityTV::class.java)
            // The enum name is stored as a string under "type_key", and onCreate matches it
            // against literal names, so a FilteringType whose name is not listed there makes the
            // activity finish at once.
            intent.putExtra("type_key", type.name)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are null when started without an extra, which falls into the else branch.
        val bundle = intent.extras
        when (bundle?.getString("type_key")) {
            "EXCLUDED_LANGUAGE" -> {
                Analytics.trackAction(Analytics.ConsentAction.openExcludedLanguageManagement)
                setContentView(LayoutIds.excluded_languages_activity)
            }
            "RESTRICTION_BY_AGE" -> {
                Analytics.trackAction(Analytics.ConsentAction.openAgeRestrictionManagement)
                setContentView(LayoutIds.restriction_by_age_activity)
            }
            "GAME_RESTRICTION" -> {
                Analytics.trackAction(Analytics.ConsentAction.openGameRestrictionManagement)
                setContentView(LayoutIds.game_restriction_activity)
            }
            // Unknown or missing type: nothing to show
            else -> finishAfterTransition()
        }
    }


}
