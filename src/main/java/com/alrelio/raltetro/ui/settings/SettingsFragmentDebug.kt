/*
 * A debug settings screen built from the debug settings XML, with no root categories and a fixed
 * title.
 */
package com.alrelio.raltetro.ui.settings

import androidx.annotation.Keep
import app.resources11.XmlIds
import app.settings.BaseSettingsFragment

/**
 * For debugging only
 */
@Keep
class SettingsFragmentDebug : BaseSettingsFragment(XmlIds.settings_debug, hasPreferenceCategoriesAtRootScreen = false) {
    override fun getFragmentName(): String = "Debug"
}
