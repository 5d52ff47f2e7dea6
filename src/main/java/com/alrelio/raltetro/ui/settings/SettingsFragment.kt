/*
 * The root settings screen, built from the settings XML with preference categories on its root
 * screen and titled with the settings string.
 */
package com.alrelio.raltetro.ui.settings

import app.resources11.StringIds2
import app.resources11.XmlIds
import app.settings.BaseSettingsFragment

class SettingsFragment :
    BaseSettingsFragment(XmlIds.settings, hasPreferenceCategoriesAtRootScreen = true) {
    override fun getFragmentName(): String = requireContext().getString(StringIds2.s_settings)
}
