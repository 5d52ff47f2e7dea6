/*
 * Lets the user choose which languages to exclude from the channel list, and saves that choice.
 * The activity keeps its own copies of the language options, built when the instance is created,
 * and hands them to the adapter. The save button sends the values of the copies flagged excluded
 * to ChannelListManager. refreshState recomputes the title count and whether the button is
 * enabled; it runs once on create, after each save and on each ExcludedLanguagesUpdated event.
 */
package com.alrelio.raltetro.ui.settings.items

import app.guide.BaseActivity
import adapters.LanguageAdapter
import app.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.clicks.setOnSafeClickListener
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.LanguageIsoOption
import app.common.applyInsets
import app.common.setLightSystemBars
import events.ExcludedLanguagesUpdated
import app.insets.InsetsPaddingListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alrelio.raltetro.R
import app.events.bindToLifecycle

class ExcludedLanguagesActivity : BaseActivity(R.layout.excluded_languages_activity) {

    private val recyclerView: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    private val saveButton: AppCompatButton by lazy { findViewById(R.id.saveButton) }

    private val adapter: LanguageAdapter by lazy {
        LanguageAdapter()
    }
    /**
     * New option objects built from the manager's options once per activity instance, so a flag
     * changed on them stays local until the save button passes it on.
     */
    private val languages: ArrayList<LanguageIsoOption>

    init {
        languages = ArrayList(ChannelListManager.getLanguageOptions().map { LanguageIsoOption(it.value, it.excluded) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightSystemBars(this, true)
        super.onCreate(savedInstanceState)
        bindToLifecycle()

        findViewById<View>(R.id.container).applyInsets(insetsCallback = InsetsPaddingListener(2))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setAdapter(adapter)

        adapter.submitList(languages)
        // Each save sends only the distinct values of the copies still flagged excluded, then
        // refreshes so the button is judged against the newly stored state.
        saveButton.setOnSafeClickListener {
            val languages = getSelectedLanguages()

            ChannelListManager.updateExcludedLanguages(languages.map { it.value }.distinct())
            refreshState()
        }

        refreshState()
        Analytics.track(Analytics.ConsentAction.openExcludedLanguageManagement)
    }

    /**
     * Delivered on the main thread in posting order, so refreshState can touch views whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onExcludedLanguagesUpdated(event: ExcludedLanguagesUpdated) {
        refreshState()
    }

    fun getSelectedLanguages(): ArrayList<LanguageIsoOption> {
        return languages.filterTo(ArrayList()) { it.excluded }
    }

    /**
     * Title example: with 10 options from the manager and 3 local copies flagged excluded, the
     * title string is followed by " (7/10)"; the total comes from the manager, while the excluded
     * count comes from the local copies.
     */
    fun refreshState() {
        val allLanguages = ChannelListManager.getLanguageOptions().size
        val selectedLanguages = getSelectedLanguages().size

        val total = allLanguages
        val selected = allLanguages - selectedLanguages
        title = getString(R.string.s_channels_filtering_languages_title) + " ($selected/$total)"

        val languages = getSelectedLanguages()

        // Disable the button when the selection is unchanged or every language is excluded
        val reset = if (languages.size == ChannelListManager.getSelectedLanguageOptions().size) {
            languages.containsAll(ChannelListManager.getSelectedLanguageOptions())
        } else {
            // The sizes differ here, so the selection has changed; the button stays disabled only
            // when no copy is left unexcluded.
            this.languages.none { !it.excluded }
        }

        saveButton.isEnabled = !reset
    }

    companion object {
        /** The flags its callers start from. */
        const val DEFAULT_FLAGS = 0
    }
}
