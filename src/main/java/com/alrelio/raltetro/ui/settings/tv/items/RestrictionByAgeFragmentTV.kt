/*
 * Single-choice editor for the parental age restriction held by ParentalControlManager.
 * onViewCreated gets the manager and builds a working list from its ageRestriction entries.
 * Clicking an entry selects all the others, leaving the clicked one as the only unselected entry,
 * which is the chosen level. isFilterable enables the action button only for a choice other than
 * the current restriction, and refreshFilters saves the list, refreshes the manager and finishes
 * the activity.
 */
package com.alrelio.raltetro.ui.settings.tv.items

import android.os.Bundle
import android.view.View

import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter

import app.dialogs.clearItems
import app.filtering.FilteringListFragment
import app.resources11.StringIds2
import app.service.ParentalControlManager

import com.alrelio.raltetro.base.data.model.AgeRestriction

import java.util.ArrayList

class RestrictionByAgeFragmentTV : FilteringListFragment<AgeRestriction>() {

    private lateinit var pcManager: ParentalControlManager
    private lateinit var availableListsCopy: ArrayList<AgeRestriction>

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?,
                               item: Any?,
                               rowViewHolder: RowPresenter.ViewHolder?,
                               row: Row?) {
        val selectedItem = item as AgeRestriction

        // Resets every entry so only the newest click stays unselected.
        getAvailableListsCopy().forEach { it.selected = true }

        // Only the clicked restriction is left unselected
        selectedItem.selected = false

        (gridAdapter.value as ArrayObjectAdapter).clearItems()
        updateTitle()
    }

    override fun isFilterable(): Boolean {
        val canRestrictionBeActivated = pcManager.ageRestriction.current()
        return if (canRestrictionBeActivated == null) {
            true
        } else {
            // first() needs an unselected item, which each click leaves. Example: with no current
            // restriction the button is always enabled; with current id 3, clicking id 1 enables
            // it.
            getUnselectedItems().first().id != canRestrictionBeActivated.id
        }
    }

    override fun getAvailableListsCopy(): List<AgeRestriction> = availableListsCopy

    override fun getDescription(): String {
        return getString(StringIds2.s_settings_parental_restriction_by_age_description)
    }

    override fun getListTitle(): String {
        actionButton.isEnabled = isFilterable()
        return getString(StringIds2.s_settings_parental_restriction_by_age_title)
    }

    override fun refreshFilters() {
        pcManager.ageRestriction.save(getAvailableListsCopy())
        pcManager.refresh()
        requireActivity().finishAfterTransition()
    }

    override fun setItems(items: List<AgeRestriction>) {
        super.setItems(items)

        // A list with nothing unselected gives -1 here, handed to setSelectedPosition unchanged.
        val selectedPosition = items.indexOfFirst { !it.selected }

        setSelectedPosition(selectedPosition, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        pcManager = ParentalControlManager.getInstance(requireContext())

        // The working list is what clicks change; the manager sees it only when refreshFilters
        // calls save.
        availableListsCopy = pcManager.ageRestriction
                .map { it.copy() } as ArrayList<AgeRestriction>

        super.onViewCreated(view, savedInstanceState)
    }
}
