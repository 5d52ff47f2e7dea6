/*
 * Builds a settings screen from preference XML and keeps it in step with app state.
 * onCreatePreferences inflates either a whole resource or one subtree chosen by the fragment
 * arguments. It then looks up each known key, skips any key that is absent, and sets its
 * visibility, summary, checked state and listeners. Visibility mostly depends on two session flags
 * plus DMS settings and channel, gaming, parental-control and consent state, and category
 * visibility is derived last from the children. Main-thread EventBus handlers refresh the affected
 * entries later, and an input-device listener registered between onViewCreated and onDestroyView
 * keeps the gamepad count current.
 */
package app.settings3

import app.account.AccountUtils
import app.settings.FilteringChannelsClickListener as FavoriteChannelsClickListener
import app.settings.FilteringItemsClickListener as FavoriteLanguagesClickListener
import app.settings.PreferenceClickAction as GamePadsClickListener
import app.settings.SettingsClickListener as GuestViewingHistoryClickListener
import app.settings.PreferenceChangeListener2 as LeakCanaryChangeListener
import app.settings.PreferenceClickHandler
import android.content.Context
import android.content.Intent
import android.hardware.input.InputManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.media3.exoplayer.analytics.g0_2
import androidx.media3.exoplayer.analytics.l0_2
import androidx.media3.exoplayer.analytics.o0_2
import androidx.media3.exoplayer.analytics.p_2
import androidx.media3.exoplayer.analytics.x_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import androidx.preference.forEachIndexed
import com.alrelio.raltetro.R
import androidx.preference.PreferenceFragmentCompat
import app.events.bindLifecycle
import com.alrelio.raltetro.base.channel.ChannelListManager as ChannelManager
import moreinfo.CompositeListener as CompatibilityModeChangeListener
import app.analytics2.ConsentStore as ConsentHolder
import app.common.CommonAppManager
import app.common.PushTokenHolder
import app.common.PrefsStore as UserPreferences
import app.settings2.DebugOptions
import app.home.ConfirmDialogBuilder as AppDialog
import app.dms.session.DmsSettingsManager as DmsSettings
import events.ConsentReadyChangedEvent
import events.DmsSettingsEvent
import events.FavouriteChannelUpdated
import events.ParentalControlUpdatedEvent
import app.feed10.ProgramDetailsFormatter as DateFormatter
import app.feed10.DurationFormat as SizeFormatter
import app.gaming.GamingSingleton as GamingManager
import app.dispatch2.SwitchSupplier as InputManagerInitializer
import app.onboarding.LazyInitializer as UserPrefsInitializer
import app.callbacks.DelegatingCallback as LogoutCancelClickListener
import app.events.Logger2 as Logger
import app.login2.LoadState as LoginState
import app.login2.LoginStateManager as LoginManager
import app.vellaro.tasks.NpvrManager
import app.vellaro.tasks.NpvrRecordingsChangedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.service.ParentalControlManager
import android.media.MediaDrm
import androidx.media3.common.C
import app.launch.IntentGate as PinCodeDialogLauncher
import app.settings3.BackPreferenceListener
import prefs.PreferenceAvailability
import app.diamond.DeviceSession as UserSession
import app.diamond.ViewLambdaDispatcher as DmsInitializer
import text.PluralsFormatter
import ui.ToastHelper as ToastUtils
import app.settings3.LoginPreferenceClickListener as ScheduledCancelUpdateClickListener
import app.settings3.BackPreferenceListener as RecordingsCancelTermsClickListener
import app.settings3.ClearHistoryPreferenceListener as TellaVanCookiesClickListener
import app.settings3.NavigationPreferenceListener as TellaVanDataPolicyClickListener
import app.settings3.FilteringChannelsPreferenceListener as HiddenChannelsLogoutClickListener
import app.settings3.FilteringItemsPreferenceListener as GameRestrictionsRateAppClickListener
import app.settings3.PreferenceClickListener as ParentalFeedbackClickListener
import app.settings3.AutosshExpiryChangeListener as RemoteConnectionsChangeListener
import app.settings3.TellaVanCleanupListener as TellaVanCleanupClickListener
import app.settings3.ConfirmDialogListener as RestartClickListener
import androidx.lifecycle.lifecycleScope
import app.core.MainApplication
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale
import kotlin.math.max

/**
 * Each entry is configured in its own findPreference?.let block, so blocks can be reordered
 * freely. The two calls at the end of onCreatePreferences are the exception, because they read the
 * visibility the blocks have set.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Holds the AccountUtils object itself. URLs, subscriber and application ids and the
     * green-streaming limit are read through it, and it is handed to the click handler.
     */
    private val accountUtils = AccountUtils
    /**
     * Built once at construction with this fragment. open() routes preference actions through it
     * and turns any exception it throws into a log entry and a toast.
     */
    private val clickHandler = PreferenceClickHandler(this, accountUtils)

    /**
     * Kotlin's lazy(initializer) is synchronized and runs the initializer once, so every getDms()
     * call after the first returns the same DMS settings object.
     */
    private val dmsLazy = lazy(DmsInitializer(22, this))
    /**
     * Same lazy pattern for the store returned by getUserPrefs(). The debug switches and the
     * transactions switch read their checked state from its sharedPreferences.
     */
    private val userPrefsLazy = lazy(UserPrefsInitializer(23, this))
    /**
     * Read in onViewCreated and again in onDestroyView. Both places cast it to InputManager, so
     * the initializer must yield that type or a ClassCastException is thrown.
     */
    private val inputManagerLazy = lazy(InputManagerInitializer(20, this))
    /**
     * Non-null only between onCreate and onDestroy. onNavigateToScreen passes it to
     * PinCodeDialogLauncher when the parental-control screen is requested.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to run before the fragment reaches STARTED, which is why
        // it sits in onCreate and not in a click handler. The empty callback means the activity
        // result is ignored.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        bindLifecycle()
    }

    /**
     * Inflates the hierarchy and then configures every known key. A key missing from the chosen
     * XML or subtree is skipped by the safe calls, so this one method serves the top-level screen
     * and each nested screen opened with a root key.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = requireContext()

        when {
            arguments != null -> {
                // The resource id and root key arrive as fragment arguments. Bundle.getInt returns
                // 0 when the resource extra is absent.
                val resource = requireArguments().getInt("com.alrelio.raltetro.ui.settings.tv.resource")
                val root: String? = arguments?.getString("com.alrelio.raltetro.ui.settings.tv.root")

                // There are three cases. With no root, the whole resource is inflated and the
                // debug XML is appended when DebugOptions allows it. Root pref_debug shows only
                // the debug XML's subtree, and any other root shows that key's subtree from the
                // main resource.
                if (root == null) {
                    // addPreferencesFromResource merges the inflated tree into the existing
                    // hierarchy, which is what lets the debug entries be appended after the main
                    // ones.
                    addPreferencesFromResource(resource)
                    if (DebugOptions.canShowDebugOptions(context)) {
                        addPreferencesFromResource(R.xml.settings_debug)
                    }
                } else if (root == "pref_debug") {
                    // The debug subtree lives in settings_debug, not in the main resource, so it
                    // must be looked up there. setPreferencesFromResource needs the key to name a
                    // PreferenceScreen in the XML it is given.
                    setPreferencesFromResource(R.xml.settings_debug, root)
                } else {
                    setPreferencesFromResource(resource, root)
                }
            }
        }

        // The session flags are read once here. Later changes reach the screen only through the
        // event handlers, which read the session again.
        val userSession = UserSession.getInstance(context)
        // Most account entries below need guestMode true and restrictedMode false. Sign-in and the
        // two guest deletion entries instead need both flags true.
        val guestMode = userSession.isRegistered
        val restrictedMode = userSession.isGuest
        // Launcher flag from CommonAppManager's config. It shows the system settings shortcut, the
        // STB identifier and the update-services entry, and it hides logout.
        val hasIptvKeys = CommonAppManager(context).config.isLauncher
        // May be null, in which case the STB identifier summary stays null.
        val userId = userSession.resolveMacAddress()
        // Captured once for the recordings deletion listeners. Their work has to outlive this
        // fragment's back-stack entry.
        val activity = requireActivity()

        preferenceScreen.findPreference<Preference>("pref_key_user_system_settings")?.let { preference ->
            preference.isVisible = hasIptvKeys
            preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // Starts the platform Settings screen from the preference's context. Returning
                // true marks the click as consumed.
                preference.context.startActivity(Intent(android.provider.Settings.ACTION_SETTINGS))
                true
            }
        }

        // Shown only for a registered, non-restricted session with language filtering on, at least
        // one visible channel and at least one language.
        preferenceScreen.findPreference<Preference>("pref_key_favorite_languages")?.let { preference ->
            preference.isVisible = guestMode && !restrictedMode
                    && ChannelManager.isLanguageFilteringEnabled()
                    && ChannelManager.visibleChannels.isNotEmpty()
                    && ChannelManager.languages.toList().isNotEmpty()
            // Counts the excluded languages against all languages. With 3 excluded out of 10,
            // format receives 3, 3 and 10.
            preference.summary = preference.context.run {
                val selected = ChannelManager.excludedLanguages.size
                val total = ChannelManager.languages.size
                PluralsFormatter.format(
                        this,
                        R.plurals.s_settings_excluded_languages_summary,
                        R.string.s_settings_excluded_languages_summary_zero,
                        selected, selected, total
                )
            }
            preference.onPreferenceClickListener = FavoriteLanguagesClickListener(preference, 1)
        }

        // Both favourite-channel entries share isFavouriteChannelsEnabled, which
        // onFavouriteChannelsUpdated evaluates again with fresh session flags.
        preferenceScreen.findPreference<Preference>("pref_key_favorite_channels")?.let { preference ->
            preference.isVisible = isFavouriteChannelsEnabled(guestMode, restrictedMode)
            preference.summary = getFavouriteChannelsSummary(preference.context)
            preference.onPreferenceClickListener = FavoriteChannelsClickListener(preference, 1)
        }

        (preferenceScreen.findPreference<Preference>("pref_key_toggle_favorite_channels") as SwitchPreference?)?.let { preference ->
            preference.isVisible = isFavouriteChannelsEnabled(guestMode, restrictedMode)
            // Checked mirrors the current favourite filter. The switch is disabled while the
            // favourites list is empty, so the filter cannot be toggled with nothing to filter.
            preference.isChecked = ChannelManager.isFavouriteFilterEnabled()
            preference.isEnabled = ChannelManager.getFavouriteChannels().isNotEmpty()
            preference.onPreferenceChangeListener = androidx.media3.extractor.b_2()
        }

        // NPVR management needs a registered, non-restricted session and NPVR enabled.
        // onDmsSettingsEvent recomputes this.
        preferenceScreen.findPreference<Preference>("pref_key_npvr_management")
                ?.let {
                    it.isVisible = guestMode && !restrictedMode && NpvrManager.isNpvrEnabled()
                }
        preferenceScreen.findPreference<Preference>("pref_key_npvr_management_message")
                ?.let {
                    // The quota text goes into the title, not the summary, of the message entry.
                    // onNpvrRecordingsChanged rebuilds it whenever recordings change.
                    it.title = getNpvrQuotaSummary(it.context)
                }

        preferenceScreen.findPreference<Preference>("pref_key_delete_scheduled_recordings_ok")
                ?.let { preference ->
                    preference.onPreferenceClickListener = androidx.media3.exoplayer.analytics.DeleteScheduledRecordingsClickListener(3, activity, this)
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_scheduled_recordings_cancel")
                ?.let { preference ->
                    preference.onPreferenceClickListener = ScheduledCancelUpdateClickListener(this, 1)
                }

        preferenceScreen.findPreference<Preference>("pref_key_delete_recordings_ok")
                ?.let { preference ->
                    preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        // The deletion runs in the activity's lifecycleScope, not the fragment's.
                        // Popping this fragment on the next line therefore does not cancel it; it
                        // is cancelled only when the activity is destroyed.
                        activity.lifecycleScope.launch { deleteRecordingsCoroutine(activity) }
                        // The listener returns popBackStackImmediate's result, so the click counts
                        // as handled only if a back-stack entry was actually popped. The other
                        // confirmation listeners below follow the same rule.
                        parentFragmentManager.popBackStackImmediate()
                    }
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_recordings_cancel")
                ?.let { preference ->
                    preference.onPreferenceClickListener = RecordingsCancelTermsClickListener(this, 1)
                }

        preferenceScreen.findPreference<Preference>("pref_key_delete_viewing_history")
                ?.let {
                    // Hidden unless the session is registered, not restricted, and
                    // PreferenceAvailability allows this key. The wishlist, access, deletion,
                    // subscriber-id and rate-app entries use the same rule.
                    it.isVisible = guestMode && !restrictedMode && PreferenceAvailability.isAvailable(it)
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_viewing_history_ok")
                ?.let { preference ->
                    preference.onPreferenceClickListener = TellaVanCookiesClickListener(this, 1)
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_viewing_history_cancel")
                ?.let { preference ->
                    preference.onPreferenceClickListener = TellaVanDataPolicyClickListener(this, 1)
                }

        preferenceScreen.findPreference<Preference>("pref_key_delete_playing_history")
                ?.let {
                    // hasQuavaRex adds a gaming-handler check and a DMS privacy flag to the
                    // session checks.
                    it.isVisible = hasQuavaRex(guestMode, restrictedMode)
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_playing_history_ok")
                ?.let { preference ->
                    preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        // The analytics event is logged first, then the session is reset, and only
                        // then is the confirmation screen popped.
                        app.analytics.Analytics.logEvent(app.analytics.Analytics.ConsentAction.deleteQuavaRex)
                        AccountUtils.resetSession()
                        parentFragmentManager.popBackStackImmediate()
                    }
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_playing_history_cancel")
                ?.let { preference ->
                    preference.onPreferenceClickListener = LogoutCancelClickListener(11, this)
                }

        preferenceScreen.findPreference<Preference>("pref_key_delete_wishlist")
                ?.let {
                    it.isVisible = guestMode && !restrictedMode && PreferenceAvailability.isAvailable(it)
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_wishlist_ok")
                ?.let {
                    it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        // Every registered router handler clears its own wish list. With no
                        // handlers nothing is cleared, but the screen still pops.
                        for (service in app.service.AppRouter.handlers.values) service.clearWishList()
                        parentFragmentManager.popBackStackImmediate()
                    }
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_wishlist_cancel")
                ?.let {
                    it.onPreferenceClickListener = LogoutCancelClickListener(11, this)
                }
        preferenceScreen.findPreference<Preference>("pref_key_green_streaming")
                ?.let { preference ->
                    val bitrate: Float = accountUtils.getGreenStreamingMaxMbps(preference.context)
                    preference.isVisible = PreferenceAvailability.isAvailable(preference) && bitrate > 0.0f
                    preference.onPreferenceChangeListener = CompatibilityModeChangeListener(this, preference)
                }
        (preferenceScreen.findPreference<Preference>("pref_freely") as PreferenceScreen?)
                ?.let { preference ->
                    preference.isVisible = false
                }
        (preferenceScreen.findPreference<Preference>("pref_parental_control") as PreferenceScreen?)
                ?.let { preference ->
                    preference.isVisible = guestMode && ParentalControlManager.getInstance(preference.context).isEnabled()
                }
        // Summary compares visible favourites with visible channels. onParentalControlUpdatedEvent
        // refreshes it, along with the hidden-channel, age and game summaries.
        preferenceScreen.findPreference<Preference>("pref_key_blocked_channels")
                ?.let { preference ->
                    preference.summary = getBlockedChannelsSummary(preference.context)
                    preference.onPreferenceClickListener = androidx.media3.exoplayer.trackselection.c_2(this)
                }
        preferenceScreen.findPreference<Preference>("pref_key_hidden_channels")
                ?.let { preference ->
                    preference.summary = getHiddenChannelsSummary(preference.context)
                    preference.onPreferenceClickListener = HiddenChannelsLogoutClickListener(this, 0)
                }
        // Falls back to the "none" string when no age restriction is set.
        preferenceScreen.findPreference<Preference>("pref_key_age_restrictions")
                ?.let { preference ->
                    preference.summary = getAgeRestrictionSummary(preference.context)
                    preference.onPreferenceClickListener = ParentalFeedbackClickListener(this, 1)
                }
        // Visibility uses the four checks in isGameRestrictionEnabled. The link entry further down
        // uses exactly the same visibility and summary.
        preferenceScreen.findPreference<Preference>("pref_key_game_restrictions")
                ?.let { preference ->
                    preference.isVisible = isGameRestrictionEnabled(preference.context, guestMode)
                    preference.summary = getGameRestrictionSummary(preference.context)
                    preference.onPreferenceClickListener = GameRestrictionsRateAppClickListener(this, 1)
                }
        (preferenceScreen.findPreference<Preference>("pref_key_toggle_transactions") as SwitchPreference?)
                ?.let { preference ->
                    preference.isVisible = ParentalControlManager.getInstance(preference.context).isSecuredTransactionsEnabled()
                            && preference.context.resources.getBoolean(R.bool.show_parental_control_secured_transactions)
                    // Reads false when the key has never been stored.
                    preference.isChecked = getUserPrefs().sharedPreferences.getBoolean(preference.key, false)
                    preference.onPreferenceChangeListener = g0_2(5, this, preference)
                }
        (preferenceScreen.findPreference<Preference>("pref_key_toggle_pin_code") as SwitchPreference?)
                ?.let { preference ->
                    preference.isChecked = ParentalControlManager.getInstance(preference.context).repository.isPinCodeSet(preference.context)
                    // Once a PIN exists the switch is checked and disabled, so from here it can
                    // only be used to turn the PIN on. onParentalControlUpdatedEvent reapplies
                    // both values.
                    preference.isEnabled = !preference.isChecked
                    preference.onPreferenceChangeListener = p_2(7, preference, this)
                }
        preferenceScreen.findPreference<Preference>("pref_key_edit_pin_code")
                ?.let { preference ->
                    preference.onPreferenceClickListener = ParentalFeedbackClickListener(this, 2)
                }
        preferenceScreen.findPreference<Preference>("pref_key_game_pads")
                ?.let { preference ->
                    preference.isVisible = isGamePadsEnabled(guestMode)
                    // The summary is recounted from GamingManager.countGamepads(), both here and
                    // on every input-device change. With 2 pads, format receives 2 and 2.
                    preference.summary = preference.context.run {
                        val total = GamingManager.countGamepads()
                        PluralsFormatter.format(
                                this,
                                R.plurals.s_settings_gaming_pads_summary,
                                R.string.s_settings_gaming_pads_summary_zero,
                                total, total
                        )
                    }
                    preference.onPreferenceClickListener = GamePadsClickListener(preference, 1)
                }
        preferenceScreen.findPreference<Preference>("pref_key_game_restrictions_link")
                ?.let { preference ->
                    preference.isVisible = isGameRestrictionEnabled(preference.context, guestMode)
                    preference.summary = getGameRestrictionSummary(preference.context)
                    preference.onPreferenceClickListener = g0_2(4, this, preference)
                }
        (preferenceScreen.findPreference<Preference>("pref_key_game_compatibility_mode") as SwitchPreference?)
                ?.let { preference ->
                    preference.isVisible = guestMode && GamingManager.hasHandlers()
                            && preference.context.resources.getBoolean(R.bool.gaming_compatibility_mode)
                            && GamingManager.hevcSupported.value == true
                            && getDms().getBoolean("settings.gaming", "compatibilityMode")
                    // Visibility needs a registered session, gaming handlers, the resource flag,
                    // HEVC support and the DMS flag. The `== true` comparison treats a null
                    // hevcSupported value as unsupported.
                    preference.isChecked = GamingManager.isCompatibilityMode(preference.context)
                    preference.onPreferenceChangeListener = CompatibilityModeChangeListener(this, preference)
                }

        // The only account entry shown when restrictedMode is true. It also needs guestMode and
        // availability.
        preferenceScreen.findPreference<Preference>("pref_key_user_account_signin")
                ?.let { preference ->
                    preference.isVisible = guestMode && restrictedMode && PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = x_2(5, this, preference)
                }

        preferenceScreen.findPreference<Preference>("pref_key_account_subscriptions")
                ?.let { preference ->
                    // availability is still evaluated, but the entry stays hidden
                    if (guestMode && !restrictedMode) {
                        PreferenceAvailability.isAvailable(preference)
                    }
                    preference.isVisible = false
                    preference.onPreferenceClickListener = BackPreferenceListener(this, 0)
                }

        preferenceScreen.findPreference<Preference>("pref_key_account_access")
                ?.let { preference ->
                    preference.isVisible = guestMode  && !restrictedMode && PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = BackPreferenceListener(this, 0)
                }

        // Besides the usual session and availability rule, logout is hidden on launcher devices.
        preferenceScreen.findPreference<Preference>("pref_key_logout")
                ?.let { preference ->
                    preference.isVisible = guestMode && !restrictedMode && !hasIptvKeys && PreferenceAvailability.isAvailable(preference)
                }

        preferenceScreen.findPreference<Preference>("pref_key_logout_ok")
                ?.let { preference ->
                    preference.onPreferenceClickListener = HiddenChannelsLogoutClickListener(this, 1)
                }

        preferenceScreen.findPreference<Preference>("pref_key_logout_cancel")
                ?.let { preference ->
                    preference.onPreferenceClickListener = LogoutCancelClickListener(11, this)
                }

        preferenceScreen.findPreference<Preference>("pref_key_account_delete")
                ?.let { preference ->
                    preference.isVisible = guestMode && !restrictedMode && PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = BackPreferenceListener(this, 0)
                }

        // Feedback, customer service, terms, cookies, data policy, legal notices and about-us
        // depend only on availability, not on the session flags. Legal notices also need a
        // resource flag.
        preferenceScreen.findPreference<Preference>("pref_key_feedback")
                ?.let { preference ->
                    preference.isVisible = PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = ParentalFeedbackClickListener(this, 0)
                }

        preferenceScreen.findPreference<Preference>("pref_key_customer_service")
                ?.let { preference ->
                    preference.isVisible = PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = BackPreferenceListener(this, 0)
                }

        preferenceScreen.findPreference<Preference>("pref_key_stb_identifier")
                ?.let { preference ->
                    preference.isVisible = hasIptvKeys
                    // Locale.ROOT keeps the uppercasing independent of the device language. A null
                    // userId leaves the summary null.
                    preference.summary = userId?.uppercase(Locale.ROOT)
                }

        preferenceScreen.findPreference<Preference>("pref_key_soft_version")
                ?.let { preference ->
                    val softVersion = accountUtils.getAccountIdentifier(preference.context)
                    val token = UserSession.getInstance(preference.context).buildTimestamp
                    // Summary is the account identifier followed by the session build timestamp in
                    // parentheses.
                    preference.summary = "$softVersion ($token)"
                }

        preferenceScreen.findPreference<Preference>("pref_key_subscriberid")
                ?.let { preference ->
                    preference.isVisible = guestMode && !restrictedMode && PreferenceAvailability.isAvailable(preference)
                    preference.summary = accountUtils.getSubscriberId(preference.context)
                }

        // Shown only on launcher devices while the login state flow holds LOGIN_ERROR. The state
        // is read once here, and none of the event handlers below updates this entry.
        preferenceScreen.findPreference<Preference>("pref_key_update_services")
                ?.let { preference ->
                    preference.isVisible = hasIptvKeys && (LoginManager.stateFlow.value == LoginState.LOGIN_ERROR
                            )
                    preference.onPreferenceClickListener = ScheduledCancelUpdateClickListener(this, 0)
                }

        (preferenceScreen.findPreference<Preference>("pref_key_allow_remote_connections") as SwitchPreference?)
                ?.let { preference ->
                    val expireTime = getUserPrefs().sharedPreferences.getLong("autossh_user_expire_time", 0L)
                    // DMS value with a default of 0. getRemoteConnectionsSummary multiplies it by
                    // 1000 before formatting it as a duration.
                    val activationTimeout = getManualActivationTimeout(preference.context)
                    // expireTime is in epoch seconds, so the current millis are divided by 1000
                    // before comparing. With the default 0 the switch is never active; with now at
                    // 500 s and expireTime at 600 s, it is active.
                    val isActivated = (System.currentTimeMillis() / 1000) < expireTime

                    // The switch is fully configured but always hidden, and onDmsSettingsEvent
                    // hides it again.
                    preference.isVisible = false
                    preference.isChecked = isActivated
                    preference.summary = getRemoteConnectionsSummary(expireTime, activationTimeout, isActivated)

                    preference.onPreferenceChangeListener = RemoteConnectionsChangeListener(activationTimeout, this, preference)
                }

        preferenceScreen.findPreference<Preference>("pref_key_terms_and_conditions")
                ?.let { preference ->
                    preference.isVisible = PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = RecordingsCancelTermsClickListener(this, 0)
                }

        preferenceScreen.findPreference<Preference>("pref_key_cookies_policy")
                ?.let { preference ->
                    preference.isVisible = PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = TellaVanCookiesClickListener(this, 0)
                }

        preferenceScreen.findPreference<Preference>("pref_key_data_policy")
                ?.let { preference ->
                    preference.isVisible = PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = TellaVanDataPolicyClickListener(this, 0)
                }

        preferenceScreen.findPreference<Preference>("pref_key_legal_notices")
                ?.let { preference ->
                    preference.isVisible = PreferenceAvailability.isAvailable(preference)
                            && resources.getBoolean(R.bool.legal_notice_enabled)
                    preference.onPreferenceClickListener = BackPreferenceListener(this, 0)
                }

        preferenceScreen.findPreference<Preference>("pref_key_about_us")
                ?.let { preference ->
                    preference.isVisible = PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = BackPreferenceListener(this, 0)
                }
        preferenceScreen.findPreference<Preference>("pref_key_rate_app")
                ?.let { preference ->
                    preference.isVisible = guestMode && !restrictedMode && PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = GameRestrictionsRateAppClickListener(this, 0)
                }

        preferenceScreen.findPreference<Preference>("pref_key_consent")
                ?.let { preference ->
                    val consentManager = ConsentHolder.didomi
                    // Shown only when the consent holder exists and reports ready.
                    // onConsentReadyChangedEvent re-evaluates this.
                    preference.isVisible = consentManager != null && consentManager.isReady
                    preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        // Both lookups are null-safe. If the holder is cleared after inflation,
                        // the click does nothing but still reports handled.
                        ConsentHolder.didomi?.didomi?.showPreferences(requireActivity())
                        true
                    }
                }

        preferenceScreen.findPreference<Preference>("pref_key_drm_support")
                ?.let { preference ->
                    val supportedDrms = mutableListOf<String>()
                    // Each scheme is probed with MediaDrm using the UUID constants from C. A
                    // device supporting both shows "Playready, Widevine", and one supporting
                    // neither shows the localized none string.
                    if (MediaDrm.isCryptoSchemeSupported(C.PLAYREADY_UUID)) {
                        supportedDrms.add("Playready")
                    }
                    if (MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
                        supportedDrms.add("Widevine")
                    }
                    if (supportedDrms.isEmpty()) {
                        supportedDrms += getString(R.string.s_language_none)
                    }
                    preference.summary = supportedDrms.joinToString(", ")
                }

        preferenceScreen.findPreference<Preference>("pref_key_ntg_token_clear")
                ?.let { preference ->
                    preference.onPreferenceClickListener = o0_2(4, this, preference)
                }
        (preferenceScreen.findPreference<Preference>("pref_key_debug_leak_canary") as SwitchPreference?)
                ?.let { preference ->
                    preference.isVisible = false
                    // Hidden debug switches still load their stored value, defaulting to false.
                    preference.isChecked = getUserPrefs().sharedPreferences.getBoolean(preference.key, false)
                    preference.onPreferenceChangeListener = LeakCanaryChangeListener(this, preference, 2)
                }

        (preferenceScreen.findPreference<Preference>("pref_key_debug_strict_mode") as SwitchPreference?)
                ?.let { preference ->
                    preference.isVisible = false
                    preference.isChecked = getUserPrefs().sharedPreferences.getBoolean(preference.key, false)
                    preference.onPreferenceChangeListener = androidx.media3.exoplayer.analytics.h_2(5, this, preference)
                }

        (preferenceScreen.findPreference<Preference>("pref_key_debug_webview") as SwitchPreference?)
                ?.let { preference ->
                    preference.isChecked = getUserPrefs().sharedPreferences.getBoolean(preference.key, false)
                    preference.onPreferenceChangeListener = o0_2(5, this, preference)
                }

        (preferenceScreen.findPreference<Preference>("pref_key_debug_guest_mode_enable") as SwitchPreference?)
                ?.let { preference ->
                    preference.isVisible = !resources.getBoolean(R.bool.config_guest_mode_enabled)
                    // Shown only when guest mode is off in the resource config. The
                    // loading-animation switch below follows the same rule with its own flag.
                    preference.onPreferenceChangeListener = LeakCanaryChangeListener(this, preference, 2)
                }

        (preferenceScreen.findPreference<Preference>("pref_key_debug_loading_animation_enable") as SwitchPreference?)
                ?.let { preference ->
                    preference.isVisible = !resources.getBoolean(R.bool.loading_animation_enabled)
                    preference.onPreferenceChangeListener = LeakCanaryChangeListener(this, preference, 2)
                }

        (preferenceScreen.findPreference<Preference>("pref_key_disable_ipv6") as SwitchPreference?)
                ?.let { preference ->
                    preference.onPreferenceChangeListener = LeakCanaryChangeListener(this, preference, 2)
                }

        (preferenceScreen.findPreference<Preference>("pref_key_disable_http2") as SwitchPreference?)
                ?.let { preference ->
                    preference.onPreferenceChangeListener = LeakCanaryChangeListener(this, preference, 2)
                }

        (preferenceScreen.findPreference<Preference>("key_pref_release_put_logs_in_logcat") as SwitchPreference?)
                ?.let { preference ->
                    preference.isVisible = true
                    // Visibility is forced on just above, overriding whatever the XML says.
                    preference.onPreferenceChangeListener = LeakCanaryChangeListener(this, preference, 2)
                }

        preferenceScreen.findPreference<Preference>("pref_key_dump_dms_settings")
                ?.let { preference ->
                    preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        // Goes through getDms(), which creates the DMS instance on first use.
                        getDms().dumpSettings()
                        true
                    }
                }

        preferenceScreen.findPreference<Preference>("pref_key_viewing_history_cleanup")
                ?.let { preference ->
                    preference.onPreferenceClickListener = TellaVanCleanupClickListener(preference, this)
                }

        preferenceScreen.findPreference<Preference>("pref_key_playing_history_cleanup")
                ?.let { preference ->
                    preference.onPreferenceClickListener = androidx.media3.exoplayer.analytics.PlayingHistoryCleanupClickListener(5, preference, this)
                }

        // Mirrors the regular viewing-history deletion, but requires restrictedMode true. The
        // guest wishlist entry below uses the same rule.
        preferenceScreen.findPreference<Preference>("pref_key_delete_viewing_history_guest")
                ?.let { preference ->
                    preference.isVisible = guestMode && restrictedMode && PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = GuestViewingHistoryClickListener(2, preference, this)
                }

        preferenceScreen.findPreference<Preference>("pref_key_delete_wishlist_guest")
                ?.let { preference ->
                    preference.isVisible = guestMode && restrictedMode && PreferenceAvailability.isAvailable(preference)
                    preference.onPreferenceClickListener = androidx.media3.exoplayer.analytics.DeleteWishlistClickListener(2, preference, this)
                }

        preferenceScreen.findPreference<Preference>("pref_key_delete_cached_data")
                ?.let { preference ->
                    preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        // Caches are cleared before restartApp is called, so the clearing is not
                        // left pending behind the restart.
                        AccountUtils.clearAllCaches()
                        MainApplication.InstanceHolder.getInstance().restartApp()
                        true
                    }
                }

        preferenceScreen.findPreference<Preference>("pref_key_clear_consent")
                ?.let { preference ->
                    preference.isVisible = ConsentHolder.didomi != null
                    preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                        // reset runs before clearConsent. The entry was shown only if the holder
                        // existed at inflation.
                        ConsentHolder.didomi?.reset()
                        ConsentHolder.didomi?.clearConsent()
                        true
                    }
                }

        preferenceScreen.findPreference<Preference>("pref_key_clear_tv_notifications")
                ?.let { preference ->
                    preference.onPreferenceClickListener = p_2(6, preference, this)
                }

        preferenceScreen.findPreference<Preference>("pref_key_restart")
                ?.let { preference ->
                    preference.onPreferenceClickListener = androidx.media3.extractor.b_2()
                }

        preferenceScreen.findPreference<Preference>("pref_key_subscriber_id")
                ?.let { preference ->
                    preference.summary = accountUtils.getSubscriberId(preference.context)
                    preference.onPreferenceClickListener = CopySummaryClickListener("subscriberid")
                }
        preferenceScreen.findPreference<Preference>("pref_key_application_id")
                ?.let { preference ->
                    preference.summary = accountUtils.getApplicationId(preference.context)
                    preference.onPreferenceClickListener = CopySummaryClickListener("applicationid")
                }

        preferenceScreen.findPreference<Preference>("pref_key_notification_token")
                ?.let { preference ->
                    preference.summary = PushTokenHolder.token

                    // Visibility is decided from the summary just set, so a null or blank token
                    // hides the entry.
                    preference.isVisible = !preference.summary.isNullOrBlank()

                    preference.onPreferenceClickListener = CopySummaryClickListener("token")
                }

        preferenceScreen.findPreference<Preference>("pref_key_green_streaming_bitrate")
                ?.let { preference ->
                    val ecoModeMaxBitrate = accountUtils.getGreenStreamingMaxMbps(preference.context)
                    // The Float is printed with its own toString, so 2.5 gives "2.5 Mbps" and 0 or
                    // below gives "Disabled".
                    preference.summary = if (ecoModeMaxBitrate > 0f) "$ecoModeMaxBitrate Mbps" else "Disabled"
                }
        (preferenceScreen.findPreference<Preference>("pref_key_debug_pig_smooth_preview_to_fullscreen") as SwitchPreference?)
                ?.let { preference ->
                    preference.isChecked = getUserPrefs().sharedPreferences.getBoolean(
                            preference.key, preference.context.resources.getBoolean(R.bool.picture_in_graphic_smooth_preview_to_fullscreen_enabled)
                    )
                    // Unlike most debug switches, this one and the overlay switch below default to
                    // a resource flag when nothing is stored.
                    preference.onPreferenceChangeListener = androidx.media3.exoplayer.analytics.c_2(6, this, preference)
                }
        (preferenceScreen.findPreference<Preference>("pref_key_debug_overlay_program_guide") as SwitchPreference?)
                ?.let { preference ->
                    preference.isChecked = getUserPrefs().sharedPreferences.getBoolean(
                            preference.key, preference.context.resources.getBoolean(R.bool.overlay_program_guide_enabled)
                    )
                    preference.onPreferenceChangeListener = l0_2(3, this, preference)
                }
        (preferenceScreen.findPreference<Preference>("pref_key_debug_series_card_as_playlist") as SwitchPreference?)
                ?.let { preference ->
                    preference.onPreferenceChangeListener = LeakCanaryChangeListener(this, preference, 2)
                }
        //data and platform keys
        with(preferenceScreen.findPreference<Preference>("pref_key_selected_login_url") as ListPreference?) {
            // Inside with, `this` is the ListPreference, which is why the listener receives the
            // fragment as this@SettingsFragment.
            this?.let {
                val selectedUri = pref_selected_url
                val availableUris = available_login_uris
                it.summary = selectedUri
                // Entries and entryValues are the same array, so each label shown is the URL
                // itself and the stored value is matched against it.
                it.entries = availableUris
                it.entryValues = availableUris
                it.value = selectedUri
                it.onPreferenceChangeListener = x_2(4, this@SettingsFragment, it)
            }
        }

        // Summary is the device URL string from the pref_hub_keys_url getter.
        preferenceScreen.findPreference<Preference>("pref_key_platform_endpoints")
                ?.let { preference ->
                    val platformUri = pref_hub_keys_url
                    preference.summary = platformUri
                }

        preferenceScreen.findPreference<Preference>("pref_key_debug_tile_types")
                ?.let { preference ->
                    val tileTypes = getDms().getString("platform.hubkeys", "tiletypes", "")
                    // The DMS string defaults to empty, which hides the entry. Otherwise the
                    // fetched string is handed to the click listener.
                    preference.isVisible = !tileTypes.isNullOrEmpty()
                    preference.onPreferenceClickListener = androidx.media3.exoplayer.analytics.g_2(5, this, tileTypes)
                }

        // Must run after every child visibility above has been set, because each category's
        // visibility is derived from its children's.
        updateCategoriesVisibility()
        // The gaming group is shown when either game restrictions or gamepads are enabled.
        updateGamingPreference(guestMode)
    }

    /**
     * The getter runs on every read, so it always reflects AccountUtils at that moment.
     */
    private val pref_hub_keys_url: String
        get() = accountUtils.getDeviceUrls()

    /**
     * Converted to an Array<CharSequence> because that is the type ListPreference entries and
     * entryValues take.
     */
    private val available_login_uris: Array<CharSequence>
        get() = accountUtils.getUrlList().toTypedArray<CharSequence>()

    private val pref_selected_url: String
        get() {
            return accountUtils.baseRegistrationUrl.orEmpty()
        }

    /**
     * Triggers the lazy initializer on the first call. The cast throws if the initializer produced
     * a different type.
     */
    fun getDms(): DmsSettings = dmsLazy.value as DmsSettings

    fun getUserPrefs(): UserPreferences = userPrefsLazy.value as UserPreferences

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted there. The
     * handler runs after the posting code returns, and preference updates happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onParentalControlUpdatedEvent(event: ParentalControlUpdatedEvent) {
        (preferenceScreen.findPreference<Preference>("pref_key_toggle_pin_code") as SwitchPreference?)
                ?.let { preference ->
                    preference.isChecked = ParentalControlManager.getInstance(preference.context).repository.isPinCodeSet(preference.context)
                    preference.isEnabled = !preference.isChecked
                }
        preferenceScreen.findPreference<Preference>("pref_key_blocked_channels")
                ?.let { preference ->
                    preference.summary = getBlockedChannelsSummary(preference.context)
                }
        preferenceScreen.findPreference<Preference>("pref_key_hidden_channels")
                ?.let { preference ->
                    preference.summary = getHiddenChannelsSummary(preference.context)
                }
        preferenceScreen.findPreference<Preference>("pref_key_age_restrictions")
                ?.let { preference ->
                    preference.summary = getAgeRestrictionSummary(preference.context)
                }
        preferenceScreen.findPreference<Preference>("pref_key_game_restrictions")
                ?.let { preference ->
                    preference.summary = getGameRestrictionSummary(preference.context)
                }
        preferenceScreen.findPreference<Preference>("pref_key_game_restrictions_link")
                ?.let { preference ->
                    preference.summary = getGameRestrictionSummary(preference.context)
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFavouriteChannelsUpdated(event: FavouriteChannelUpdated) {
        val userPreferences = UserSession.getInstance(requireContext())
        val isFavouriteChannelsEnabled = isFavouriteChannelsEnabled(userPreferences.isRegistered, userPreferences.isGuest)
        preferenceScreen.findPreference<Preference>("pref_key_favorite_channels")
                ?.let { preference ->
                    preference.isVisible = isFavouriteChannelsEnabled
                    preference.summary = getFavouriteChannelsSummary(preference.context)
                }
        (preferenceScreen.findPreference<Preference>("pref_key_toggle_favorite_channels") as SwitchPreference?)
                ?.let { preference ->
                    preference.isVisible = isFavouriteChannelsEnabled
                    preference.isChecked = ChannelManager.isFavouriteFilterEnabled()
                    preference.isEnabled = ChannelManager.getFavouriteChannels().isNotEmpty()
                }
        updateCategoriesVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrRecordingsChanged(event: NpvrRecordingsChangedEvent) {
        // Only the title is rebuilt; getNpvrQuotaSummary reads NpvrManager's current durations.
        preferenceScreen.findPreference<Preference>("pref_key_npvr_management_message")
                ?.let { preference ->
                    preference.title = getNpvrQuotaSummary(preference.context)
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConsentReadyChangedEvent(event: ConsentReadyChangedEvent) {
        preferenceScreen.findPreference<Preference>("pref_key_consent")
                ?.let { preference ->
                    val consentManager = ConsentHolder.didomi
                    preference.isVisible = consentManager != null && consentManager.isReady
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDmsSettingsEvent(event: DmsSettingsEvent) {
        // Re-evaluates every entry whose visibility depends on DMS flags, then categories and the
        // gaming group. The remote-connections switch is hidden again.
        val guestMode = UserSession.getInstance(requireContext()).isRegistered
        val restrictedMode = UserSession.getInstance(requireContext()).isGuest
        preferenceScreen.findPreference<Preference>("pref_key_npvr_management")
                ?.let {
                    it.isVisible = guestMode && !restrictedMode && NpvrManager.isNpvrEnabled()
                }
        preferenceScreen.findPreference<Preference>("pref_key_allow_remote_connections")
                ?.let { preference ->
                    preference.isVisible = false
                }
        preferenceScreen.findPreference<Preference>("pref_key_game_restrictions")
                ?.let {
                    it.isVisible = isGameRestrictionEnabled(it.context, guestMode)
                }
        preferenceScreen.findPreference<Preference>("pref_key_game_restrictions_link")
                ?.let {
                    it.isVisible = isGameRestrictionEnabled(it.context, guestMode)
                }
        preferenceScreen.findPreference<Preference>("pref_key_game_pads")
                ?.let {
                    it.isVisible = isGamePadsEnabled(guestMode)
                }
        preferenceScreen.findPreference<Preference>("pref_key_delete_playing_history")
                ?.let {
                    it.isVisible = hasQuavaRex(guestMode, restrictedMode)
                }
        updateCategoriesVisibility()
        updateGamingPreference(guestMode)
    }

    /**
     * All four checks must hold. && short-circuits, so the DMS flag (default false) is read only
     * when the earlier checks pass.
     */
    fun isGameRestrictionEnabled(context: Context, guestMode: Boolean): Boolean {
        return guestMode && GamingManager.hasHandlers()
                && ParentalControlManager.getInstance(context).isEnabled()
                && getDms().getBoolean("settings.pcontrol", "gamerestriction", false)
    }

    /**
     * Needs gaming handlers, a non-null gamepad session and the DMS bluetooth flag, which defaults
     * to false.
     */
    fun isGamePadsEnabled(guestMode: Boolean): Boolean {
        return guestMode && GamingManager.hasHandlers()
                && GamingManager.gamepadSession != null
                && getDms().getBoolean("settings.bluetooth", "gamepad", false)
    }

    /**
     * Needs guestMode true and restrictedMode false, like the account entries, plus gaming
     * handlers and the DMS privacy flag (default false).
     */
    fun hasQuavaRex(guestMode: Boolean, restrictedMode: Boolean): Boolean {
        return guestMode && !restrictedMode
                && GamingManager.hasHandlers()
                && getDms().getBoolean("settings.privacy", "quavaRex", false)
    }

    /**
     * preferenceScreen?. makes this a no-op when no screen is set. It is called after inflation
     * and after each DMS settings event.
     */
    fun updateGamingPreference(guestMode: Boolean) {
        preferenceScreen?.findPreference<Preference>("pref_gaming")
                ?.let {
                    it.isVisible = isGameRestrictionEnabled(it.context, guestMode)
                            || isGamePadsEnabled(guestMode)
                }
    }

    /**
     * Only direct children of the root screen are inspected, so deeper categories keep their own
     * visibility. A category with no children, or only hidden ones, is hidden, and a later call
     * shows it again once a child becomes visible.
     */
    fun updateCategoriesVisibility() {
        preferenceScreen.forEachIndexed { _, preference ->
            when (preference) {
                is PreferenceCategory -> {
                    // a category is shown as soon as one of its children is visible
                    var hasVisibleChild = false
                    for (index in 0 until preference.preferenceCount) {
                        if (preference.getPreference(index).isVisible) {
                            hasVisibleChild = true
                            break
                        }
                    }
                    preference.isVisible = hasVisibleChild
                }
            }
        }
    }

    /**
     * Every add, change or remove simply recounts the gamepads, and the device id is ignored.
     */
    private val inputDeviceListener = object : InputManager.InputDeviceListener {
        override fun onInputDeviceAdded(deviceId: Int) = refreshGamePadsSummary()
        override fun onInputDeviceChanged(deviceId: Int) = refreshGamePadsSummary()
        override fun onInputDeviceRemoved(deviceId: Int) = refreshGamePadsSummary()
    }

    /**
     * Passed at registration so listener callbacks are delivered on the main looper, where
     * preference summaries may be changed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregistration in onDestroyView, so the listener lives as long as the view
        // rather than the fragment.
        super.onViewCreated(view, savedInstanceState)
        (inputManagerLazy.value as InputManager).registerInputDeviceListener(inputDeviceListener, mainHandler)
    }

    private fun refreshGamePadsSummary() {
        // Rewrites only the gamepad summary. The entry's visibility is left to inflation and
        // onDmsSettingsEvent.
        preferenceScreen.findPreference<Preference>("pref_key_game_pads")?.let { preference ->
            preference.summary = preference.context.run {
                val total = GamingManager.countGamepads()
                PluralsFormatter.format(
                        this,
                        R.plurals.s_settings_gaming_pads_summary,
                        R.string.s_settings_gaming_pads_summary_zero,
                        total, total
                )
            }
        }
    }

    override fun onDestroyView() {
        (inputManagerLazy.value as InputManager).unregisterInputDeviceListener(inputDeviceListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the launcher's registry entry. Setting it to null means any later
        // onNavigateToScreen call passes null to PinCodeDialogLauncher.
        launcher?.unregister()
        launcher = null
        super.onDestroy()
    }

    override fun onNavigateToScreen(preferenceScreen: PreferenceScreen) {
        // The parental-control screen is opened only through requestAccess, and the base
        // navigation runs inside its callback. If that callback never runs, the screen is not
        // shown; every other screen navigates directly.
        when (preferenceScreen.key) {
            "pref_parental_control" -> ParentalControlManager.getInstance(requireContext()).requestAccess(
                    preferenceScreen.context,
                    PinCodeDialogLauncher(launcher)
            ) {
                super.onNavigateToScreen(preferenceScreen)
            }

            else -> super.onNavigateToScreen(preferenceScreen)

        }
    }

    /**
     * Lets code outside this class reach the base navigation directly, skipping the
     * parental-control check in onNavigateToScreen.
     */
    fun navigateToScreenSuper(preferenceScreen: PreferenceScreen) = super.onNavigateToScreen(preferenceScreen)

    fun open(preference: Preference) {
        // Any Exception from the click handler is caught, logged and reported with a generic error
        // toast, so the settings screen stays open.
        try {
            clickHandler.handlePreference(preference)
        } catch (ex: Exception) {
            Logger.error(ex, "Failed to open preference action")
            ToastUtils.showToast(preference.context, R.string.s_error_generic, 0)
        }
    }

    /**
     * When enabled, expireTime in seconds becomes a Date (×1000) passed to formatTime. When off,
     * the activation timeout is multiplied by 1000 and passed to formatDuration, so 3600 becomes
     * 3,600,000.
     */
    fun getRemoteConnectionsSummary(expireTime: Long, activationTimeout: Long, isEnabled: Boolean): String {
        return if (isEnabled) {
            val timeLeft = Date(expireTime * 1000)
            getString(
                    R.string.s_settings_allow_remote_connections_summary_on,
                    DateFormatter.formatTime(timeLeft)
            )
        } else {
            val timeLeft = activationTimeout * 1000
            getString(
                    R.string.s_settings_allow_remote_connections_summary_off,
                    DateFormatter.formatDuration(getContext(), timeLeft, 0)
            )
        }
    }

    /**
     * Builds five lines joined by newlines: recorded, scheduled, free quota, an empty spacer line,
     * and the management message naming the app and the website host.
     */
    fun getNpvrQuotaSummary(context: Context): String = run {
        listOf(
                if (NpvrManager.recordedDuration == 0L) {
                    context.getString(R.string.s_npvr_no_recordings)
                } else {
                    context.getString(
                            R.string.s_npvr_quota_current,
                            SizeFormatter.format(context, NpvrManager.recordedDuration, false)
                    )
                },
                if (NpvrManager.scheduledDuration == 0L) {
                    context.getString(R.string.s_npvr_no_scheduled_recordings)
                } else {
                    context.getString(
                            R.string.s_npvr_quota_expected,
                            SizeFormatter.format(context, NpvrManager.scheduledDuration, false)
                    )
                },
                if (NpvrManager.quotaDuration == -1L) {
                    context.getString(R.string.s_npvr_quota_unlimited)
                } else {
                    // Free space is the quota minus recorded plus scheduled, floored at 0. Quota
                    // 100 with 30 recorded and 20 scheduled gives 50, while 130 used gives 0.
                    val free = max(0L, NpvrManager.quotaDuration - (NpvrManager.recordedDuration + NpvrManager.scheduledDuration))
                    // When nothing is used, free equals the quota and only the quota is shown.
                    // Otherwise both free and quota appear, for example 50 and 100.
                    if (free == NpvrManager.quotaDuration) {
                        context.getString(
                                R.string.s_npvr_quota_free_space,
                                SizeFormatter.format(context, NpvrManager.quotaDuration, false)
                        )
                    } else {
                        context.getString(
                                R.string.s_npvr_quota_free_space2,
                                SizeFormatter.format(context, free, false),
                                SizeFormatter.format(context, NpvrManager.quotaDuration, false)
                        )
                    }
                },
                "",
                context.getString(
                        R.string.s_npvr_management_message_tv,
                        getString(R.string.s_app_name),
                        getString(R.string.website_host)
                )
        ).joinToString(separator = "\n")
    }

    companion object {

        /**
         * DMS long under autossh/manualActivationTimeout. The default of 0 is the first argument.
         */
        fun getManualActivationTimeout(context: Context): Long {
            return DmsSettings.getInstance(context).getLong(0L, "autossh", "manualActivationTimeout")
        }

        /**
         * Lives in the companion so inflation and onFavouriteChannelsUpdated share it. It needs a
         * registered, non-restricted session, the favourite feature and at least one visible
         * channel.
         */
        fun isFavouriteChannelsEnabled(guestMode: Boolean, restrictedMode: Boolean): Boolean {
            return guestMode && !restrictedMode
                    && ChannelManager.isFavouriteFeatureEnabled()
                    && ChannelManager.visibleChannels.isNotEmpty()
        }

        /**
         * Counts getVisibleFavourites against visibleChannels, so 4 of 50 gives format arguments
         * 4, 4 and 50.
         */
        fun getBlockedChannelsSummary(context: Context): String {
            val selected = ChannelManager.getVisibleFavourites().size
            val total = ChannelManager.visibleChannels.size
            return PluralsFormatter.format(
                    context,
                    R.plurals.s_settings_parental_block_channel_summary,
                    R.string.s_settings_parental_block_channel_summary_zero,
                    selected, selected, total
            )
        }

        /**
         * Counts disabled channels against visible channels, passed as selected, selected, total.
         */
        fun getHiddenChannelsSummary(context: Context): String {
            val selected = ChannelManager.getDisabledChannels().size
            val total = ChannelManager.visibleChannels.size
            return PluralsFormatter.format(
                    context,
                    R.plurals.s_settings_parental_hide_channel_summary,
                    R.string.s_settings_parental_hide_channel_summary_zero,
                    selected, selected, total
            )
        }

        /**
         * Uses the label of the current age restriction, or the "none" string when restriction is
         * null.
         */
        fun getAgeRestrictionSummary(context: Context): CharSequence = run {
            ParentalControlManager.getInstance(context).ageRestriction.restriction?.getLabel(context)
                    ?: context.getString(R.string.s_settings_parental_restriction_by_age_none)
        }

        /**
         * Passes the favourite count twice and the visible-channel count last, so 5 favourites
         * among 40 channels gives 5, 5 and 40.
         */
        fun getFavouriteChannelsSummary(context: Context): String {
            val total = ChannelManager.getFavouriteChannels().size
            val selected = ChannelManager.getVisibleChannels().size
            return PluralsFormatter.format(
                    context,
                    R.plurals.s_settings_favourite_channels_summary,
                    R.string.s_settings_favourite_channels_summary_zero,
                    total, total, selected
            )
        }

        /**
         * Uses the label of the current gaming restriction, or the gaming "none" string when
         * restriction is null.
         */
        fun getGameRestrictionSummary(context: Context): CharSequence = run {
            ParentalControlManager.getInstance(context).gamingRestriction.restriction?.getLabel(context)
                    ?: context.getString(R.string.s_settings_gaming_restriction_by_age_none)
        }

        /**
         * Needs only a Context, so it can be called without a fragment instance. The dialog is
         * configured inside apply and then shown, with one positive button handled by
         * RestartClickListener.
         */
        fun showRestartDialog(context: Context) {
            AppDialog(context).apply {
                setTitleText("Restart needed")
                setMessageText("To take this new value in account, you have to restart this app.")
                setPositiveButtonText("Restart", RestartClickListener())
            }.show()
        }
    }

}
