/*
 * Builds and runs the phone settings screens. A subclass supplies the preference resource and a
 * title, and onCreatePreferences looks up each known key in whatever screen is loaded, hiding rows
 * and attaching listeners. Those listeners call back into the companion's static handlers, which
 * show confirmation dialogs, open activities, store debug values in PrefsStore or restart the app.
 * A nested screen opens as a fresh instance of the same subclass, rooted at that screen and pushed
 * on the back stack. The toolbar title and some summaries are refreshed on resume and on
 * back-stack changes, which also follow any pushed or popped screen.
 */
package app.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.input.InputManager
import android.media.MediaDrm
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.preference.DropDownPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountUtils
import app.analytics.Analytics
import app.analytics2.ConsentStore
import app.common.CommonAppManager
import app.common.PrefsStore
import app.common.PushTokenHolder
import app.dms.session.DmsSettingsManager
import app.common.applyInsets
import app.core.MainApplication
import app.diamond.DeviceSession
import app.gaming.GamingSingleton
import app.home.ConfirmDialogBuilder
import app.onboarding.DeferredViewSupplier
import app.service.AppRouter
import app.service.ParentalControlManager
import app.settings2.DebugOptions
import app.settings3.CopySummaryClickListener
import app.settings3.deleteRecordingsCoroutine
import app.startup.StartupFactory
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.quavarex.QuavaRexCleanupWorker
import com.alrelio.raltetro.tellavan.TellaVanCleanupWorker
import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity
import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity
import java.util.Locale
import kotlinx.coroutines.launch
import prefs.PreferenceAvailability
import text.PluralsFormatter

/**
 * The phone settings screens (SettingsFragment, SettingsFragmentUser, SettingsFragmentParentalControl,
 * SettingsFragmentDebug): each shows its preference resource under the activity's toolbar, opens
 * a nested screen as a new fragment on the back stack, and binds its entries to the listeners of
 * this package, which hand each action on to the functions of the companion.
 */
abstract class BaseSettingsFragment(
    private val preferencesRes: Int,
    private val hasPreferenceCategoriesAtRootScreen: Boolean,
) : PreferenceFragmentCompat() {

    /** The toolbar title of the root screen. */
    abstract fun getFragmentName(): String

    /**
     * The lazy's value is later cast to Toolbar in onBackStackChanged, so whatever StartupFactory
     * yields here has to be one.
     */
    private val toolbar = lazy(StartupFactory(16, this))

    /** Created with the fragment: it registers for the web page's result, which must precede STARTED. */
    private val controller = lazy { DeferredViewSupplier(15, this).invoke() }

    /**
     * Added in onViewCreated and removed in onDestroyView, so it is registered only while the view
     * exists.
     */
    private val backStackListener = SettingsBackStackListener(this)

    /**
     * The controller's value is cast here, so the lazy above has to produce a
     * PreferenceClickHandler or every click routed through openPreference fails at this cast.
     */
    val clickHandler: PreferenceClickHandler get() = controller.value as PreferenceClickHandler

    /**
     * Looks the toolbar up in the hosting activity, so the activity's layout must contain
     * R.id.toolbar.
     */
    fun createToolbar(): Toolbar = requireActivity().findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy here, in onCreate, creates the controller before the fragment reaches
        // STARTED; left untouched, it would first be created on a later click.
        controller.value
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // rootKey is null for the root screen and a screen's key for a nested one, so only the
        // preferences under that screen can be found below.
        setPreferencesFromResource(preferencesRes, rootKey)
        // The debug entry is appended only to the root of a category-based screen, and only when
        // debug options may be shown on this device.
        if (hasPreferenceCategoriesAtRootScreen && rootKey == null && DebugOptions.canShowDebugOptions(requireContext())) {
            addPreferencesFromResource(R.xml.settings_debug_entry)
        }
        val context = requireContext()
        val session = DeviceSession.getInstance(context)
        // A guest session counts as registered but not as signed in, so every row gated on
        // registered stays hidden for guests.
        val registered = session.isRegistered && !session.isGuest

        // Every lookup is null-safe: a key that the loaded resource or screen lacks is skipped,
        // which lets one method serve all the subclasses and nested screens.
        find("pref_key_favorite_channels")?.let {
            it.onPreferenceClickListener = FilteringChannelsClickListener(it, 0)
        }
        find("pref_key_favorite_languages")?.let {
            it.onPreferenceClickListener = FilteringItemsClickListener(it, 0)
        }
        find("pref_key_game_pads")?.let {
            // The entry shows the connected pads' count, as in the shared settings (again as a pad connects or goes).
            refreshGamePadsSummary()
            it.onPreferenceClickListener = PreferenceClickAction(it, 1)
        }
        // The game rating's page is the phone's own screen (pref_key_game_restrictions); the link opens a TV's.
        find("pref_key_game_restrictions_link")?.isVisible = false
        (find("pref_key_toggle_favorite_channels") as SwitchPreference?)?.let {
            // The switch starts from the filter's current state in ChannelListManager rather than
            // from a stored preference value.
            it.isChecked = ChannelListManager.isFavouriteFilterEnabled()
            it.onPreferenceChangeListener = androidx.media3.extractor.b_2()
        }
        // As in the shared settings, parental control is offered only where it is enabled: a PIN kept on the
        // device (no operator PIN service) is a TV's.
        find("pref_parental_control")?.isVisible = session.isRegistered && ParentalControlManager.getInstance(context).isEnabled()
        (find("pref_key_toggle_pin_code") as SwitchPreference?)?.let {
            // As in the shared settings: on once a PIN is set, and then no longer turned off here.
            it.isChecked = ParentalControlManager.getInstance(context).repository.isPinCodeSet(context)
            it.isEnabled = !it.isChecked
            it.onPreferenceChangeListener = androidx.media3.exoplayer.analytics.p_2(5, this, it)
        }
        // Changing the PIN opens the parental-control gate's PIN set-up, as on TV.
        find("pref_key_edit_pin_code")?.setOnPreferenceClickListener {
            // Returning true consumes the click, so the preference itself does nothing further.
            ParentalControlManager.getInstance(context).repository.showSettingsDialog(requireActivity())
            true
        }
        // The parental control's lists of channels, the recordings' deletions and the debug entries take the shared
        // settings' handlers; the rows the shared settings keep to a set-top box (IPTV keys) or a TV stay hidden.
        find("pref_key_blocked_channels")?.let {
            // The summary is computed once here and again in onResume, since the list screens
            // change the counts while this fragment is paused.
            it.summary = app.settings3.SettingsFragment.getBlockedChannelsSummary(context)
            it.onPreferenceClickListener = androidx.media3.exoplayer.trackselection.c_2(this)
        }
        find("pref_key_hidden_channels")?.let {
            it.summary = app.settings3.SettingsFragment.getHiddenChannelsSummary(context)
            it.onPreferenceClickListener = app.settings3.FilteringChannelsPreferenceListener(this, 0)
        }
        find("pref_key_delete_recordings_ok")?.setOnPreferenceClickListener {
            // The deletion runs in the activity's lifecycle scope, so it keeps going after this
            // fragment is popped on the next line.
            requireActivity().lifecycleScope.launch { deleteRecordingsCoroutine(requireActivity()) }
            // The click result is whether a back-stack entry was popped, which closes the
            // confirmation screen.
            parentFragmentManager.popBackStackImmediate()
        }
        find("pref_key_delete_scheduled_recordings_ok")?.onPreferenceClickListener = androidx.media3.exoplayer.analytics.DeleteScheduledRecordingsClickListener(3, requireActivity(), this)
        for (key in listOf("pref_key_delete_recordings_cancel", "pref_key_delete_scheduled_recordings_cancel")) {
            // Both cancel entries of the deletion screens get the same kind of listener, a new
            // instance for each key.
            find(key)?.onPreferenceClickListener = app.callbacks.DelegatingCallback(11, this)
        }
        find("pref_key_notification_token")?.let {
            it.summary = PushTokenHolder.token
            // With no push token, or a blank one, the row is hidden rather than showing an empty
            // summary.
            it.isVisible = !it.summary.isNullOrBlank()
            it.onPreferenceClickListener = CopySummaryClickListener("token")
        }
        // System settings are offered only in a launcher build; the two rows after it are hidden
        // in every case on this screen.
        find("pref_key_user_system_settings")?.isVisible = CommonAppManager(context).config.isLauncher
        find("pref_key_update_services")?.isVisible = false
        find("pref_key_clear_tv_notifications")?.isVisible = false
        find("pref_key_dump_dms_settings")?.setOnPreferenceClickListener {
            // Returns true so the click is consumed after the dump.
            DmsSettingsManager.getInstance(context).dumpSettings()
            true
        }
        // The summary lists the DRM schemes MediaDrm reports, for example "Playready, Widevine"
        // when both are supported, or the none string when neither is.
        find("pref_key_drm_support")?.summary = listOfNotNull(
            "Playready".takeIf { MediaDrm.isCryptoSchemeSupported(C.PLAYREADY_UUID) },
            "Widevine".takeIf { MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID) },
        ).joinToString(", ").ifEmpty { getString(R.string.s_language_none) }
        find("pref_key_debug_tile_types")?.let {
            // An empty string means no tile types are configured under platform.hubkeys, and the
            // row is then hidden.
            val tileTypes = DmsSettingsManager.getInstance(context).getString("platform.hubkeys", "tiletypes", "")
            // The listener receives the same string that decided visibility, so it is never bound
            // with an empty value on a visible row.
            it.isVisible = tileTypes.isNotEmpty()
            it.onPreferenceClickListener = androidx.media3.exoplayer.analytics.g_2(5, this, tileTypes)
        }
        find("pref_key_delete_viewing_history")?.let {
            // The three history and wish-list deletions are shown only to a signed-in, non-guest
            // account.
            it.isVisible = registered
            it.onPreferenceClickListener = SettingsClickListener(0, context, this)
        }
        find("pref_key_delete_wishlist")?.let {
            it.isVisible = registered
            it.onPreferenceClickListener = PreferenceClickListener(context, this)
        }
        find("pref_key_delete_playing_history")?.let {
            it.isVisible = registered
            it.onPreferenceClickListener = PreferenceChangeListener2(this, it)
        }
        find("pref_key_viewing_history_cleanup")?.let {
            // The cleanup entries stay visible for everyone who can reach them; only the deletions
            // above depend on registration.
            it.onPreferenceClickListener = androidx.media3.exoplayer.analytics.l0_2(0, context, this)
        }
        find("pref_key_playing_history_cleanup")?.let {
            it.onPreferenceClickListener = androidx.media3.exoplayer.analytics.x_2(3, context, this)
        }
        find("pref_key_logout")?.let {
            // Log out is shown only to a signed-in, non-guest account.
            it.isVisible = registered
            it.onPreferenceClickListener = androidx.media3.exoplayer.analytics.o0_2(2, it, this)
        }
        // Green streaming shows, as in the shared settings, only with the configuration's positive bitrate cap.
        val greenStreamingMbps = AccountUtils.getGreenStreamingMaxMbps(context)
        // A cap of 0 or less hides the row, for example 0f hides it and shows "Disabled", while
        // 2.5f shows it with "2.5 Mbps".
        find("pref_key_green_streaming")?.isVisible = greenStreamingMbps > 0f
        find("pref_key_green_streaming_bitrate")?.summary = if (greenStreamingMbps > 0f) "$greenStreamingMbps Mbps" else "Disabled"
        find("pref_key_application_id")?.let {
            // Both identifier rows show their value as the summary, which their click handlers
            // then copy.
            it.summary = AccountUtils.getApplicationId(context)
            it.onPreferenceClickListener = androidx.media3.exoplayer.analytics.p_2(3, it, this)
        }
        find("pref_key_subscriber_id")?.let {
            it.summary = AccountUtils.getSubscriberId(context)
            it.onPreferenceClickListener = androidx.media3.exoplayer.analytics.g0_2(2, it, this)
        }
        // The device id is a set-top box's (a launcher build), the subscriber a signed-in account's, as in the shared settings.
        find("pref_key_stb_identifier")?.let {
            it.isVisible = CommonAppManager(context).config.isLauncher
            // Locale.ROOT keeps the uppercasing independent of the device language, so the hex
            // letters of the address come out the same everywhere.
            it.summary = session.resolveMacAddress()?.uppercase(Locale.ROOT)
        }
        find("pref_key_subscriberid")?.let {
            // Unlike the identifier row above, this one needs both a signed-in account and the
            // availability check.
            it.isVisible = registered && PreferenceAvailability.isAvailable(it)
            it.summary = AccountUtils.getSubscriberId(context)
        }
        find("pref_key_soft_version")?.let {
            // The summary shows the account identifier even though the key names a software
            // version.
            it.summary = AccountUtils.getAccountIdentifier(context)
            it.onPreferenceClickListener = ModePreferenceClickListener(this, 0)
        }
        find("pref_key_user_account_signin")?.let {
            // Shown only to a guest: registered with a session but not signed in, the opposite of
            // the account rows below.
            it.isVisible = session.isRegistered && session.isGuest
            // A guest's Account entry opens the login, as the shared settings' entry does.
            it.onPreferenceClickListener = androidx.media3.exoplayer.analytics.x_2(5, this, it)
        }
        find("pref_key_account_access")?.let {
            it.isVisible = registered
            // Account access shares ToggleClickListener with the consent row, told apart by the
            // second argument.
            it.onPreferenceClickListener = ToggleClickListener(this, 0)
        }
        // As in the shared settings, the account's own pages are for a signed-in account, not a guest.
        find("pref_key_account_subscriptions")?.isVisible = registered
        find("pref_key_account_delete")?.isVisible = registered
        find("pref_key_consent")?.let {
            // Consent preferences need a consent SDK that is ready, while clearing consent below
            // needs only an instance.
            it.isVisible = ConsentStore.didomi?.isReady == true
            it.onPreferenceClickListener = ToggleClickListener(this, 1)
        }
        find("pref_key_clear_consent")?.let {
            it.isVisible = ConsentStore.didomi != null
            it.onPreferenceClickListener = androidx.media3.exoplayer.analytics.g_2(4, context, this)
        }
        for (key in PAGE_KEYS) {
            // Each page key gets its own listener instance; the account subscription and deletion
            // keys are already hidden above for anyone not signed in.
            find(key)?.onPreferenceClickListener = ModePreferenceClickListener(this, 1)
        }
        (find("pref_key_selected_login_url") as ListPreference?)?.let {
            // The summary is the current base registration URL; the click handler then fills the
            // list with the offered URLs.
            it.summary = AccountUtils.baseRegistrationUrl
            it.onPreferenceClickListener = PreferenceItemClickListener(context, this, it)
        }
        find("pref_key_platform_endpoints")?.let {
            it.summary = AccountUtils.getDeviceUrls()
            it.onPreferenceClickListener = SecondaryPreferenceClickListener(context, this, it)
        }
        // Clearing the token uses a listener built with the fragment and context in this order,
        // unlike the wish-list listener above.
        find("pref_key_ntg_token_clear")?.onPreferenceClickListener = PreferenceClickListener(this, context)
        // Clearing the cache restarts the app, as the shared settings do.
        find("pref_key_delete_cached_data")?.setOnPreferenceClickListener {
            // The caches are cleared before the restart, so the restarted process starts without
            // them.
            AccountUtils.clearAllCaches()
            MainApplication.InstanceHolder.getInstance().restartApp()
            true
        }
        // The restart row uses this listener for clicks, while the RESTART_KEYS below use the same
        // class for value changes.
        find("pref_key_restart")?.onPreferenceClickListener = PreferenceChangeListener(this, context)
        for (key in RESTART_KEYS) {
            find(key)?.onPreferenceChangeListener = PreferenceChangeListener(this, context)
        }
        if (hasPreferenceCategoriesAtRootScreen && rootKey == null) {
            // A category whose entries are all hidden is hidden too.
            for (index in 0 until preferenceScreen.preferenceCount) {
                // Only the root screen's direct children are checked; a preference that is not a
                // category is skipped.
                val category = preferenceScreen.getPreference(index) as? PreferenceCategory ?: continue
                // Only a category's direct children count: for example, a category of three
                // entries that were all hidden above is itself hidden, while one visible entry
                // keeps it shown.
                category.isVisible = (0 until category.preferenceCount).any { category.getPreference(it).isVisible }
            }
        }
    }

    /**
     * Returns null when the key is not in the current preference screen, which all the bindings
     * above rely on.
     */
    private fun find(key: String): Preference? = findPreference(key)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the list by the window insets on the sides and bottom, keeping its own top padding
        // under the toolbar.
        listView.applyInsets { v, insets -> applyInsetsPadding(v as RecyclerView, insets) }
        // Registering here pairs with the removal in onDestroyView, so a fragment on the back
        // stack without a view gets no callbacks.
        parentFragmentManager.addOnBackStackChangedListener(backStackListener)
        (requireContext().getSystemService(Context.INPUT_SERVICE) as InputManager).registerInputDeviceListener(inputDeviceListener, null)
    }

    /**
     * The title is set once the activity has given its action bar (the toolbar) its own label, after it started; the
     * channel lists' counts are read again, as the lists' screens change them.
     */
    override fun onResume() {
        // The title and summaries are refreshed on every resume, including a return from a nested
        // screen or another activity.
        super.onResume()
        // Sets the toolbar title for the current screen, the same way the back-stack listener
        // does.
        onBackStackChanged(this)
        find("pref_key_blocked_channels")?.summary = app.settings3.SettingsFragment.getBlockedChannelsSummary(requireContext())
        find("pref_key_hidden_channels")?.summary = app.settings3.SettingsFragment.getHiddenChannelsSummary(requireContext())
        (find("pref_key_toggle_pin_code") as SwitchPreference?)?.let {
            // Re-read because enabling the switch only opens the PIN dialog and leaves the switch
            // unchanged, so it catches up once a PIN is set.
            it.isChecked = ParentalControlManager.getInstance(requireContext()).repository.isPinCodeSet(requireContext())
            // Once a PIN exists the switch stays on and can no longer be turned off from here.
            it.isEnabled = !it.isChecked
        }
    }

    override fun onDestroyView() {
        // Both listeners are removed before the view goes, mirroring their registration in
        // onViewCreated.
        parentFragmentManager.removeOnBackStackChangedListener(backStackListener)
        (requireContext().getSystemService(Context.INPUT_SERVICE) as InputManager).unregisterInputDeviceListener(inputDeviceListener)
        super.onDestroyView()
    }

    /** Any pad added, changed or removed recounts the game pads, as in the shared settings. */
    private val inputDeviceListener = object : InputManager.InputDeviceListener {
        // Each of the three callbacks recounts every pad through refreshGamePadsSummary rather
        // than adjusting for the one device that changed.
        override fun onInputDeviceAdded(deviceId: Int) = refreshGamePadsSummary()
        override fun onInputDeviceChanged(deviceId: Int) = refreshGamePadsSummary()
        override fun onInputDeviceRemoved(deviceId: Int) = refreshGamePadsSummary()
    }

    private fun refreshGamePadsSummary() {
        // The pad count is read fresh on every call.
        val total = GamingSingleton.countGamepads()
        // The count is given together with both a plural resource and a string resource; the row
        // is simply skipped on a screen without the game pads key.
        find("pref_key_game_pads")?.summary = PluralsFormatter.format(requireContext(), R.plurals.s_settings_gaming_pads_summary, R.string.s_settings_gaming_pads_summary_zero, total, total)
    }

    /** A nested screen opens as a new fragment of the same class rooted at that screen. */
    override fun onNavigateToScreen(preferenceScreen: PreferenceScreen) {
        // A screen whose click this fragment answers with a dialog (log out, the deletions) opens no page of its own.
        if (preferenceScreen.onPreferenceClickListener != null) return
        // Needs a no-argument constructor on the concrete subclass, which must therefore fix its
        // own preference resource and flags.
        val fragment = javaClass.getDeclaredConstructor().newInstance()
        // PreferenceFragmentCompat reads this argument as the rootKey passed to
        // onCreatePreferences, so the new instance loads just that screen.
        fragment.arguments = Bundle().apply { putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.key) }
        // The new screen replaces this one in the same container, and the back stack entry named
        // after the screen's key brings the parent back when back is pressed.
        parentFragmentManager.beginTransaction()
            .replace(id, fragment)
            .addToBackStack(preferenceScreen.key)
            .commit()
    }

    companion object {
        /**
         * Every key here opens its page through ModePreferenceClickListener kind 1.
         */
        private val PAGE_KEYS = listOf(
            "pref_key_terms_and_conditions", "pref_key_data_policy", "pref_key_cookies_policy",
            "pref_key_legal_notices", "pref_key_about_us", "pref_key_customer_service",
            "pref_key_feedback", "pref_key_rate_app", "pref_key_account_subscriptions", "pref_key_account_delete",
        )
        /**
         * A change to any of these is stored and bound to the restart listener.
         */
        private val RESTART_KEYS = listOf("pref_key_disable_ipv6", "pref_key_disable_http2", "pref_key_debug_guest_mode_enable")

        /**
         * Returns a PreferenceClickHandler typed as Any; the clickHandler property casts it back.
         */
        @JvmStatic
        fun createController(fragment: BaseSettingsFragment): Any = PreferenceClickHandler(fragment, AccountUtils)

        /** The title is the open screen's, or the fragment's name on the root screen. */
        @JvmStatic
        fun onBackStackChanged(fragment: BaseSettingsFragment) {
            // Returns early only when the fragment is neither resumed nor added.
            if (!fragment.isResumed && !fragment.isAdded) return
            // Without a loaded preference screen there is no title to show.
            val screen = fragment.preferenceScreen ?: return
            // No root argument means the root screen, so a nested screen opened by
            // onNavigateToScreen shows its own title instead of the fragment's name.
            val title = if (fragment.arguments?.getString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT) == null) fragment.getFragmentName() else screen.title
            (fragment.toolbar.value as Toolbar).title = title
        }

        @JvmStatic
        fun applyInsetsPadding(view: RecyclerView, insets: Insets) {
            // Only left, right and bottom come from the insets; the list keeps its existing top
            // padding.
            view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
        }

        @JvmStatic
        fun onChannelsPreferenceClick(preference: Preference, clicked: Preference): Boolean {
            // The analytics event is sent before the channel management activity opens.
            Analytics.track(Analytics.ConsentAction.openFavouriteChannelsManagement)
            // Starts the activity from the preference's own context, and returns true so the click
            // is consumed.
            preference.context.startActivity(Intent(preference.context, FavoriteChannelsActivity::class.java))
            return true
        }

        @JvmStatic
        fun openExcludedLanguages(preference: Preference, clicked: Preference): Boolean {
            // Mirrors the favourite channels handler, with the excluded languages activity.
            Analytics.track(Analytics.ConsentAction.openExcludedLanguageManagement)
            preference.context.startActivity(Intent(preference.context, ExcludedLanguagesActivity::class.java))
            return true
        }

        /** PreferenceClickAction's kind 0: the click is taken, nothing opens. */
        @JvmStatic
        fun noopPreferenceClick(preference: Preference, clicked: Preference): Boolean = true

        /**
         * The value is cast to Boolean, as a switch supplies; any other type fails at the cast.
         */
        @JvmStatic
        fun setFavouriteChannelsFlag(preference: Preference, newValue: Any?): Boolean {
            val enabled = newValue as Boolean
            // The analytics event follows the direction of the change, enable or disable.
            Analytics.track(
                if (enabled) Analytics.ConsentAction.enableFavouriteChannelsFiltering
                else Analytics.ConsentAction.disableFavouriteChannelsFiltering
            )
            // Returning true lets the switch take the new value after the filter is updated.
            ChannelListManager.setFavouriteChannelsFiltering(enabled)
            return true
        }

        @JvmStatic
        fun toggleParentalSwitch(switch: SwitchPreference, fragment: BaseSettingsFragment, preference: Preference, newValue: Any?): Boolean {
            // Enabling and disabling take different paths, and only disabling changes the switch
            // directly.
            val manager = ParentalControlManager.getInstance(switch.context)
            if (newValue as Boolean) {
                // The PIN is set up in the parental-control dialog; the switch follows its result.
                manager.repository.showSettingsDialog(fragment.requireActivity())
                // false keeps the switch off for now; onResume sets it on once the dialog has
                // stored a PIN.
                return false
            }
            // Turning the switch off disables parental control at once, with no confirmation.
            manager.setEnabled(false)
            return true
        }

        /**
         * Every confirmation goes through here: a cancel button with no listener and an OK button
         * that carries the action.
         */
        private fun confirm(context: Context, title: Int, message: Int, ok: DialogInterface.OnClickListener): Boolean {
            val builder = ConfirmDialogBuilder(context)
            builder.setTitleRes(title)
            builder.setMessageRes(message)
            builder.setCancelButton(null)
            builder.setOkButton(ok)
            builder.show()
            // Always true, so the click is consumed whether or not the user confirms.
            return true
        }

        /**
         * The OK action is handed to a QuavaRexDialogClickListener built with this fragment.
         */
        @JvmStatic
        fun showTellaVanDeleteDialog(context: Context, fragment: BaseSettingsFragment, preference: Preference): Boolean =
            confirm(
                context, R.string.s_settings_delete_viewing_history_confirmation_title,
                R.string.s_settings_delete_viewing_history_confirmation_main_text, QuavaRexDialogClickListener(0, fragment)
            )

        @JvmStatic
        fun confirmDeleteTellaVan(fragment: BaseSettingsFragment, dialog: DialogInterface, which: Int) {
            // The event is tracked and pending tasks run before the dialog is dismissed.
            Analytics.track(Analytics.ConsentAction.deleteAllTellaVan)
            AccountUtils.runPendingTasks()
            dialog.dismiss()
        }

        /**
         * Confirming clears the wish list on every registered handler, not only one.
         */
        @JvmStatic
        fun showWishlistDeleteDialog(context: Context, fragment: BaseSettingsFragment, preference: Preference): Boolean =
            confirm(
                context, R.string.s_settings_delete_wishlist_confirmation_title,
                R.string.s_settings_delete_wishlist_confirmation_main_text
            ) { dialog, _ ->
                for (service in AppRouter.handlers.values) service.clearWishList()
                dialog.dismiss()
            }

        @JvmStatic
        fun showDeleteQuavaRexDialog(preference: Preference, fragment: BaseSettingsFragment, clicked: Preference): Boolean =
            confirm(preference.context, R.string.s_settings_delete_playing_history_confirmation_title, R.string.s_settings_delete_playing_history_confirmation_main_text) { dialog, _ ->
                Analytics.track(Analytics.ConsentAction.deleteQuavaRex)
                // Resetting the session is what the confirmed deletion does here.
                AccountUtils.resetSession()
                dialog.dismiss()
            }

        /**
         * Logging out finishes the hosting activity after its transition.
         */
        @JvmStatic
        fun showLogoutDialog(preference: Preference, fragment: BaseSettingsFragment, clicked: Preference): Boolean =
            confirm(preference.context, R.string.s_settings_logout_confirmation_title, R.string.s_settings_logout_confirmation_main_text) { dialog, _ ->
                dialog.dismiss()
                Analytics.track(Analytics.ConsentAction.logOut)
                AccountUtils.notifyAlreadyDisplayed("From parameters")
                fragment.activity?.finishAfterTransition()
            }

        /**
         * Queues the cleanup at once and forced, asking to be notified when it finishes; the toast
         * only tells the user it has started.
         */
        @JvmStatic
        fun runTellaVanCleanup(context: Context, fragment: BaseSettingsFragment, preference: Preference): Boolean {
            Toast.makeText(context, "Viewing history cleanup ongoing", Toast.LENGTH_SHORT).show()
            TellaVanCleanupWorker.enqueue(context, withDelay = false, force = true, notifyWhenFinished = true)
            return true
        }

        /**
         * The worker is queued with the fragment's activity, which may be null once the fragment
         * is detached.
         */
        @JvmStatic
        fun startQuavaRexCleanup(context: Context, fragment: BaseSettingsFragment, preference: Preference): Boolean {
            Toast.makeText(context, "Playing history cleanup ongoing", Toast.LENGTH_SHORT).show()
            QuavaRexCleanupWorker.Scheduler.enqueue(fragment.activity, 2)
            return true
        }

        /**
         * The three copy handlers differ only in the label given to CopySummaryClickListener,
         * which acts on the preference's summary.
         */
        @JvmStatic
        fun copyApplicationId(preference: Preference, fragment: BaseSettingsFragment, clicked: Preference): Boolean =
            CopySummaryClickListener("applicationid").onPreferenceClick(preference)

        @JvmStatic
        fun copySubscriberId(preference: Preference, fragment: BaseSettingsFragment, clicked: Preference): Boolean =
            CopySummaryClickListener("subscriberid").onPreferenceClick(preference)

        @JvmStatic
        fun openAboutVersion(fragment: BaseSettingsFragment, preference: Preference): Boolean =
            CopySummaryClickListener("version").onPreferenceClick(preference)

        /**
         * Any exception from the click handler is logged and shown as the generic error toast
         * instead of crashing the screen.
         */
        @JvmStatic
        fun openPreference(fragment: BaseSettingsFragment, preference: Preference): Boolean {
            try {
                fragment.clickHandler.handlePreference(preference)
            } catch (ex: Exception) {
                timber.log.Timber.Forest.e(ex, "Failed to open preference action")
                Toast.makeText(preference.context, R.string.s_error_generic, Toast.LENGTH_SHORT).show()
            }
            // true is returned even when the action failed.
            return true
        }

        @JvmStatic
        fun openAccountPage(fragment: BaseSettingsFragment, preference: Preference): Boolean = openPreference(fragment, preference)

        /**
         * Does nothing when no consent SDK instance is present, yet still consumes the click.
         */
        @JvmStatic
        fun showConsentPreferences(fragment: BaseSettingsFragment, preference: Preference): Boolean {
            ConsentStore.didomi?.didomi?.showPreferences(fragment.requireActivity())
            return true
        }

        /**
         * Without a consent instance the click is consumed and nothing happens.
         */
        @JvmStatic
        fun clearConsentPreferences(context: Context, fragment: BaseSettingsFragment, preference: Preference): Boolean {
            val didomi = ConsentStore.didomi ?: return true
            // The instance is reset and its consent cleared before the toast confirms.
            didomi.reset()
            didomi.clearConsent()
            Toast.makeText(context, "Consent cleared", Toast.LENGTH_SHORT).show()
            return true
        }

        /**
         * Clears all caches through AccountUtils and confirms with a toast.
         */
        @JvmStatic
        fun clearNtgToken(context: Context, fragment: BaseSettingsFragment, preference: Preference): Boolean {
            AccountUtils.clearAllCaches()
            Toast.makeText(context, "Token cleared", Toast.LENGTH_SHORT).show()
            return true
        }

        /** The configuration URL is picked from those the registration provider offers. */
        @JvmStatic
        fun openLoginUrlDialog(fragment: BaseSettingsFragment, context: Context, preference: Preference, clicked: Preference): Boolean {
            val urls = AccountUtils.getUrlList().toTypedArray()
            (preference as? ListPreference)?.let {
                it.entries = urls
                it.entryValues = urls
                it.value = AccountUtils.baseRegistrationUrl
                // Choosing a URL stores it as the base registration URL through AccountUtils.
                it.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, value ->
                    AccountUtils.setBaseRegistrationUrl(context, value as String)
                    true
                }
            }
            // false lets the ListPreference go on to open its own choice dialog with the entries
            // just set.
            return false
        }

        @JvmStatic
        fun openGuestUrlDialog(fragment: BaseSettingsFragment, context: Context, preference: Preference, clicked: Preference): Boolean {
            // Shows the device URLs read-only: OK only, with no listener, and nothing stored.
            val builder = ConfirmDialogBuilder(context)
            builder.setTitleText(preference.title)
            builder.setMessageText(AccountUtils.getDeviceUrls())
            builder.setOkButton(null)
            builder.show()
            return true
        }

        /**
         * Shows a row's title and its current summary in a dialog with only an OK button.
         */
        @JvmStatic
        fun showDebugDialog(context: Context, preference: Preference): Boolean {
            val builder = ConfirmDialogBuilder(context)
            builder.setTitleText(preference.title)
            builder.setMessageText(preference.summary)
            builder.setOkButton(null)
            builder.show()
            return true
        }

        /** Debug values are stored under their entry's key and read at the next start. */
        private fun store(context: Context, preference: Preference, newValue: Any?): Boolean {
            // apply writes in the background, so a restart requested right after may happen before
            // the write reaches disk.
            PrefsStore.getInstance(context).prefs.edit().apply {
                when (newValue) {
                    is Boolean -> putBoolean(preference.key, newValue)
                    is String -> putString(preference.key, newValue)
                    else -> remove(preference.key)
                }
            }.apply()
            // true lets the preference take the new value as well.
            return true
        }

        private fun storeAndRestart(context: Context, preference: Preference, newValue: Any?): Boolean {
            // The value is stored before the dialog shows, so it stays even if the user never
            // restarts.
            store(context, preference, newValue)
            val builder = ConfirmDialogBuilder(context)
            builder.setTitleText("Restart needed")
            builder.setMessageText("To take this new value in account, you have to restart this app.")
            // The dialog offers only a positive button, which leads to the restart.
            builder.setPositiveButtonText("Restart", SettingsDialogClickListener())
            builder.show()
            return true
        }

        /**
         * Dismisses the dialog before restarting the process.
         */
        @JvmStatic
        fun onRestartConfirmed(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            MainApplication.InstanceHolder.getInstance().restartApp()
        }

        /**
         * Restarts immediately without storing anything or asking first.
         */
        @JvmStatic
        fun restartAfterDebugToggle(context: Context, fragment: BaseSettingsFragment, preference: Preference): Boolean {
            MainApplication.InstanceHolder.getInstance().restartApp()
            return true
        }

        /**
         * These four handlers store the value and ask for a restart, while the context and switch
         * variants below only store.
         */
        @JvmStatic
        fun restartAfterDebugChangeA(fragment: BaseSettingsFragment, context: Context, preference: Preference, newValue: Any?) =
            storeAndRestart(context, preference, newValue)

        @JvmStatic
        fun restartAfterDebugChangeB(fragment: BaseSettingsFragment, context: Context, preference: Preference, newValue: Any?) =
            storeAndRestart(context, preference, newValue)

        @JvmStatic
        fun restartAfterDebugChangeD(fragment: BaseSettingsFragment, context: Context, preference: Preference, newValue: Any?) =
            storeAndRestart(context, preference, newValue)

        @JvmStatic
        fun handlePreferenceChange(fragment: BaseSettingsFragment, context: Context, preference: Preference, newValue: Any?) =
            storeAndRestart(context, preference, newValue)

        /**
         * These store the value without a restart dialog, so the value takes effect at the next
         * start.
         */
        @JvmStatic
        fun onContextSettingChanged(fragment: BaseSettingsFragment, context: Context, preference: Preference, newValue: Any?) =
            store(context, preference, newValue)

        @JvmStatic
        fun onContextPreferenceChanged(fragment: BaseSettingsFragment, context: Context, preference: Preference, newValue: Any?) =
            store(context, preference, newValue)

        /**
         * The switch's own key and context are used, not those of the preference argument.
         */
        @JvmStatic
        fun onSwitchSettingChanged(switch: SwitchPreference, fragment: BaseSettingsFragment, preference: Preference, newValue: Any?) =
            store(switch.context, switch, newValue)

        @JvmStatic
        fun onSwitchChanged(switch: SwitchPreference, fragment: BaseSettingsFragment, preference: Preference, newValue: Any?) =
            store(switch.context, switch, newValue)

        /**
         * Unlike the two switch handlers above it, this one also asks for a restart.
         */
        @JvmStatic
        fun onSwitchChangedWithContext(fragment: BaseSettingsFragment, switch: SwitchPreference, context: Context, preference: Preference, newValue: Any?) =
            storeAndRestart(context, switch, newValue)

        /** A drop-down shows the entry it stores. */
        @JvmStatic
        fun onDropDownChanged(fragment: BaseSettingsFragment, dropDown: DropDownPreference, preference: Preference, newValue: Any?): Boolean {
            // findIndexOfValue returns -1 for an unknown value, and getOrNull then gives a null
            // summary instead of throwing.
            dropDown.summary = dropDown.entries.getOrNull(dropDown.findIndexOfValue(newValue as String))
            // The summary is updated before storing; the value must be a String, which a drop-down
            // supplies.
            return store(dropDown.context, dropDown, newValue)
        }

        @JvmStatic
        fun saveDebugDropDownC(fragment: BaseSettingsFragment, dropDown: DropDownPreference, context: Context, preference: Preference, newValue: Any?): Boolean {
            dropDown.summary = dropDown.entries.getOrNull(dropDown.findIndexOfValue(newValue as String))
            return storeAndRestart(context, dropDown, newValue)
        }

        /**
         * These click handlers all show the same title and summary dialog.
         */
        @JvmStatic
        fun onSettingClicked(preference: Preference, fragment: BaseSettingsFragment, clicked: Preference): Boolean =
            showDebugDialog(preference.context, preference)

        @JvmStatic
        fun onPreferenceClicked(preference: Preference, fragment: BaseSettingsFragment, clicked: Preference): Boolean =
            showDebugDialog(preference.context, preference)

        @JvmStatic
        fun onPreferenceClickWithContext(context: Context, preference: Preference): Boolean = showDebugDialog(context, preference)

        @JvmStatic
        fun onPreferenceClickWithFragment(fragment: BaseSettingsFragment, preference: Preference): Boolean = openPreference(fragment, preference)

        /**
         * The screen and key are not used; the dialog depends only on the preference.
         */
        @JvmStatic
        fun handlePreferenceClick(screen: Any, key: String, preference: Preference): Boolean =
            showDebugDialog(preference.context, preference)

        /** Wi-Fi settings of the system, where the home mesh network is managed. */
        @JvmStatic
        fun openWifiMesh(preference: Preference, fragment: BaseSettingsFragment, clicked: Preference): Boolean {
            // Opens the system Wi-Fi settings, and returns true so the click is consumed.
            fragment.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            return true
        }
    }
}
