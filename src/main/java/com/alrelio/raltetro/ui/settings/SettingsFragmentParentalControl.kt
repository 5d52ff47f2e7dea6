/*
 * The parental control settings screen, built from its own XML without root categories and titled
 * with the parental control string.
 */
package com.alrelio.raltetro.ui.settings

import androidx.annotation.Keep
import app.resources11.StringIds2
import app.resources11.XmlIds
import app.settings.BaseSettingsFragment

@Keep
class SettingsFragmentParentalControl :
    BaseSettingsFragment(XmlIds.settings_parental_control, hasPreferenceCategoriesAtRootScreen = false) {
    override fun getFragmentName(): String =
        requireContext().getString(StringIds2.s_settings_parental_control_title)
}
