/*
 * Reuses the age restriction screen for gaming. It swaps in the gaming title and description
 * strings and points initialize at the gaming restriction list. The composable and toolbar
 * handling are inherited unchanged.
 */
package com.alrelio.raltetro.ui.settings

import androidx.annotation.Keep
import com.alrelio.raltetro.base.data.model.AgeRestriction
import app.resources11.StringIds2
import app.service.ParentalControlManager

@Keep
class SettingsFragmentGameRestriction : SettingsFragmentAgeRestriction() {
    override fun getFragmentName(): String {
        return getString(StringIds2.s_settings_gaming_restriction_by_age_title)
    }

    override fun getDescription(): String {
        return getString(StringIds2.s_settings_gaming_restriction_by_age_description)
    }

    /**
     * Does not call super, so the age list is never loaded; it must still fill all three lateinit
     * fields the parent's composable reads.
     */
    override fun initialize() {
        pcManager = ParentalControlManager.instance.getInstance(requireContext())
        ageRestrictionManager = pcManager.gamingRestriction

        // copy games list items
        availableListsCopy = ageRestrictionManager.items.map { it.copy(selected = false) }
            .sortedWith(GameListComparator())
    }

    /**
     * Sorts items by id
     */
    private class GameListComparator<T : AgeRestriction> : Comparator<T> {
        /**
         * Same ascending id order as the parent, so the index lookup behaves the same way.
         */
        override fun compare(first: T, second: T): Int {
            return first.id.compareTo(second.id)
        }
    }

    companion object {
        private const val DEBUG = false
    }
}
