/*
 * The user preferences settings screen, built from the user settings XML without root categories
 * and titled with the preferences string.
 */
package com.alrelio.raltetro.ui.settings

import androidx.annotation.Keep
import app.resources11.StringIds2
import app.resources11.XmlIds
import app.settings.BaseSettingsFragment

@Keep
class SettingsFragmentUser :
    BaseSettingsFragment(XmlIds.settings_user, hasPreferenceCategoriesAtRootScreen = false) {
    override fun getFragmentName(): String =
        requireContext().getString(StringIds2.s_settings_preferences_title)
}
