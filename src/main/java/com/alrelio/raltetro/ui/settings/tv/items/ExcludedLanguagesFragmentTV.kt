/*
 * Lets the user toggle languages in a TV list and applies the result to ChannelListManager. The
 * fragment edits its own LanguageISO list, built from the manager's language options in
 * onViewCreated. Each click flips an entry's excluded flag, clears the grid adapter and refreshes
 * the title, and each title refresh also re-enables or disables the action button through
 * isFilterable. refreshFilters hands the selected values to the manager and then shows a restart
 * notice.
 */
package com.alrelio.raltetro.ui.settings.tv.items

import android.os.Bundle
import android.view.View

import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter

import app.dialogs.clearItems
import app.filtering.DialogDismissListener
import app.filtering.FilteringListFragment
import app.home.ConfirmDialogBuilder
import app.resources11.StringIds2

import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.LanguageIsoOption as LanguageISO

import java.util.ArrayList

class ExcludedLanguagesFragmentTV : FilteringListFragment<LanguageISO>() {

    /**
     * Lateinit, so reading it before onViewCreated assigns it throws.
     */
    private lateinit var availableListsCopy: ArrayList<LanguageISO>

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?,
                               item: Any?,
                               rowViewHolder: RowPresenter.ViewHolder?,
                               row: Row?) {
        val selectedItem = item as LanguageISO
        selectedItem.excluded = selectedItem.excluded.not()

        (gridAdapter.value as ArrayObjectAdapter).clearItems()
        updateTitle()
    }

    override fun isFilterable(): Boolean {
        // Enabled only when the selection differs from the manager's selected options. Example:
        // the manager has en and fr; selecting en and de gives equal sizes but containsAll fails,
        // so the button is enabled, while selecting fr and en disables it.
        return !if (getSelectedItems().size == ChannelListManager.getSelectedLanguageOptions().size) {
            getSelectedItems().containsAll(ChannelListManager.getSelectedLanguageOptions())
        } else {
            // With unequal sizes the button is disabled only when no item is left unselected.
            getUnselectedItems().isEmpty()
        }
    }

    override fun getAvailableListsCopy(): List<LanguageISO> = availableListsCopy

    override fun getDescription(): String {
        return getString(StringIds2.s_channels_filtering_languages_message)
    }

    override fun getListTitle(): String {
        // With 10 options and 3 selected items the title ends in (7/10).
        val totalLanguages = ChannelListManager.getLanguageOptions().size
        val selectedLanguages = getSelectedItems().size
        actionButton.isEnabled = isFilterable()
        // Shows how many languages remain included out of the total
        return "${getString(StringIds2.s_channels_filtering_languages_title)} (${totalLanguages - selectedLanguages}/$totalLanguages)"
    }

    override fun refreshFilters() {
        // Only the values of the selected items are passed, not the LanguageISO objects.
        ChannelListManager.updateExcludedLanguages(getSelectedItems().map { it.value })
        ConfirmDialogBuilder(requireContext()).apply {
            disableCancelable()
            setOkButton(null)
            setDismissListener(DialogDismissListener())
            setTitleRes(StringIds2.s_app_need_restart_popup_title)
            setMessageRes(StringIds2.s_app_need_restart_popup_message)
            show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // New LanguageISO objects carry each option's value and excluded flag, so clicks change
        // these rather than the manager's entries.
        availableListsCopy = ChannelListManager.getLanguageOptions()
                .map { LanguageISO(it.value, it.excluded) } as ArrayList<LanguageISO>
        super.onViewCreated(view, savedInstanceState)
    }
}
