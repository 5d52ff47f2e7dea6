/*
 * Holds the parental-control state: two lazily built restriction lists, the PIN age list and the
 * game list, which init fills from resource arrays and loads, plus a PIN gate from
 * ParentalControlFactory. Callers use requestAccess to put an action behind the PIN, isBlocked to
 * decide whether a tile or channel is locked, and the blocked title, description, image and rating
 * methods for what the locked screen shows. unlock() and refresh() toggle a local enabled flag,
 * and each change of it posts a ParentalControlUpdatedEvent on the default EventBus. Channel lock
 * flags are booleans in the shared preferences store, one per channel key.
 */
package app.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.common.PrefsStore
import app.common.SingletonHolder
import app.contracts.ContextCheck
import app.dms.session.DmsSettingsManager
import app.dms.session.PredicateAdapter
import app.feed10.loadArtwork
import app.events.Logger2 as Logger
import beltator.ParentalControlConfig.ParentalControlFactory
import beltator.BeltaTorDialogs
import com.alrelio.raltetro.R
import app.settings.Setting
import app.tile.TileData
import app.tile.TileImage
import app.ui.clicks.findActivity
import app.util.ResourceLists
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.AgeRestriction
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.Section
import events.ParentalControlUpdatedEvent
import org.greenrobot.eventbus.EventBus

class ParentalControlManager(
    val context: Context
) {
    /**
     * The store is fetched on first use; checkPin and both channel-lock methods read and write
     * through its preferences.
     */
    private val preferencesLazy = lazy { PrefsStore.getInstance(context) }

    val preferences: PrefsStore get() = preferencesLazy.value

    /**
     * Assigned in init, so the repository getter finds it set once construction is done.
     */
    lateinit var parentalControlRepository: BeltaTorDialogs
    /**
     * Has no initializer, so init must assign it, which it does as its last step. The flag only
     * drives update events; isEnabled() asks the gate instead.
     */
    private var enabled: Boolean
    /**
     * PIN age list, stored under its own key with METRIC_AGE; GameRestriction consults it to
     * decide whether games are restricted at all.
     */
    private val ageRestrictionLazy = lazy {
        PinRestriction(context, "pin_code_restriction_key", AgeRestriction.Builder(
            metric = AgeRestriction.METRIC_AGE,
        ))
    }
    /**
     * Receives this manager so that its getMinimumAge can read ageRestriction.
     */
    private val gamingRestrictionLazy = lazy {
        GameRestriction(this, context, AgeRestriction.Builder(AgeRestriction.METRIC_DMS))
    }

    val ageRestriction: AgeRestrictionList get() = ageRestrictionLazy.value
    val gamingRestriction: AgeRestrictionList get() = gamingRestrictionLazy.value

    class SettingsSingleton(creator: (Context) -> ParentalControlManager) :
        SingletonHolder<ParentalControlManager, Context>(creator)

    /**
     * Each list gets its ages from resources before load() runs; only the PIN list gets a minimum
     * age, and only the game list gets per-level resources and styles.
     */
    init {
        val minimumAge = context.resources.getInteger(R.integer.parental_control_adult_min_age)
        val ages = context.resources.getIntArray(R.array.parental_control_values).toList()
        ageRestriction.apply {
            fetchAges(
                ages = ages,
                minimumAge = minimumAge,
            )
            load()
        }
        val gamesAges = context.resources.getIntArray(R.array.gaming_classification_levels).toList()
        val gamesAgeResources = ResourceLists.readArray(context.resources, R.array.gaming_classification_resources)
        val gamesAgeStyles = ResourceLists.readArray(context.resources, R.array.gaming_classification_styles)
        gamingRestriction.apply {
            fetchAges(
                ages = gamesAges,
                ageResources = gamesAgeResources,
                ageStyles = gamesAgeStyles,
            )
            load()
        }
        parentalControlRepository = ParentalControlFactory.createGate(context)
        /**
         * Two DMS setting listeners wrap this manager: one for the pincode and baseurl keys, one
         * for platform and realm.
         */
        DmsSettingsManager.getOrCreate(context).addListener("parentalcontrol.pincode", "baseurl",
            PredicateAdapter(LanguageChangeListener(this))
        )
        DmsSettingsManager.getOrCreate(context).addListener("platform", "realm", PredicateAdapter(LanguageSelectionListener(this)))
        /**
         * Starts true, so the first refresh posts its event directly instead of toggling the flag.
         */
        enabled = true
    }

    val repository: BeltaTorDialogs get() = parentalControlRepository

    /** The same request, under the parameter names the tile context menu passes them by. */
    fun requestAccess(activity: Context, context: ContextCheck, feedSettings: Section?, onAuthenticated: () -> Any?) =
        requestAccess(activity, context, feedSettings, null) { onAuthenticated() }

    fun requestAccess(
        context: Context,
        data: ContextCheck,
        filter: Section? = null,
        tileFilter: (() -> Unit)? = null,
        onGranted: () -> Unit
    ) {
        // Any null link in this chain gives null, and null != true, so a section without tile
        // config still asks for the PIN when data is available.
        val parentalConfig = filter?.widgetConfig?.tileConfig?.parentalControlConfig

        // When the section's tile config waives the PIN, or data is not available, onGranted
        // runs at once and no dialog is shown.
        if (parentalConfig?.noPinCodeRequired != true && data.isAvailable(context)) {
            // The given context may be any context; the dialog needs the activity behind it.
            val parentActivity = context.findActivity()

            when (parentActivity) {
                is FragmentActivity -> {
                    // The gate owns the dialog and gets both callbacks; it decides when onGranted
                    // runs.
                    repository.showPinCodeDialog(parentActivity, data, tileFilter, onGranted)
                }

                else -> {
                    // Only a FragmentActivity can host the PIN dialog. Any other activity just
                    // logs here, and onGranted does not run.
                    Logger.d("Activity $parentActivity is not a FragmentActivity")
                }
            }
        } else {
            onGranted()
        }
    }

    /**
     * A Channel is blocked when restricted or user-blocked. A TileData is blocked when its channel
     * is restricted, or when it is over the rating threshold but not blocked by parental rating:
     * threshold true with parental false gives true, both true gives false. Any other ContextCheck
     * is never blocked.
     */
    fun isBlocked(contextCheck: ContextCheck): Boolean {
        return when (contextCheck) {
            is Channel -> {
                contextCheck.isRestricted() || contextCheck.isBlockedPref
            }

            is TileData -> {
                (contextCheck.channel?.isRestricted() == true) || (contextCheck.isBlockedByRatingThreshold(context) && !contextCheck.isBlockedByParentalRating(context))
            }

            else -> false
        }
    }

    /**
     * Answers from the gate, not from the local enabled flag.
     */
    fun isEnabled(): Boolean = repository.isParentalControlEnabled(context)

    /** Channels the user blocked ask for the PIN whenever parental control is on. */
    val isChannelBlockingEnabled: Boolean get() = isEnabled()

    /**
     * Reads pref_key_toggle_transactions through Setting.Reader over the DMS settings and the
     * preferences store, with the boolean resource as default.
     */
    fun isSecuredTransactionsEnabled(): Boolean {
        val settingsManager = DmsSettingsManager.getOrCreate(context)
        val preferences = PrefsStore.getInstance(context)
        return Setting.Reader(settingsManager, preferences, context.resources).getBoolean(
            "pref_key_toggle_transactions",
            defaultValueRes = R.bool.parental_control_secured_transactions_enabled
        )
    }

    /**
     * Reloads both lists, then posts one update event: through setEnabled when re-locking after
     * unlock(), otherwise directly.
     */
    fun refresh() {
        ageRestriction.load()
        gamingRestriction.load()

        if (!enabled) {
            // Returning here keeps the event from being posted a second time.
            setEnabled(true)
            return
        }

        EventBus.getDefault().post(ParentalControlUpdatedEvent())
    }

    /**
     * Posts only on a real change, so repeated calls with the same value stay silent.
     */
    fun setEnabled(enabled: Boolean) {
        val oldEnabled = this.enabled
        this.enabled = enabled

        if (enabled != oldEnabled) {
            EventBus.getDefault().post(ParentalControlUpdatedEvent())
        }
    }

    /**
     * Lifts the lock once the PIN was validated: blocked content plays until refresh() locks it
     * again. Reports whether the lock is off.
     */
    fun unlock(): Boolean {
        setEnabled(false)
        // setEnabled(false) has just cleared the field, so this returns true.
        return !enabled
    }

    fun checkPin(pin: String, checkNetwork: Boolean): Boolean {
        // Plain string equality with the stored PIN; when no PIN is stored, the fallback string is
        // compared instead.
        val savedPin = preferencesLazy.value.preferences.getString("pin_code_key", "-*-*-") as String
        return savedPin == pin
    }

    /**
     * All edits go into one editor, applied once after the loop. Channels with no blockedKey are
     * skipped, and unlocking removes the key rather than storing false.
     */
    fun setChannelLocks(lock: Boolean) {
        val editor = preferencesLazy.value.preferences.edit()
        for (channel in ChannelListManager.getEnabledChannels()) {
            val lockKey = channel.blockedKey
            if (lockKey != null) {
                if (lock) {
                    editor.putBoolean(lockKey, true)
                } else {
                    editor.remove(lockKey)
                }
            }
        }
        editor.apply()
    }

    /**
     * Same pattern as setChannelLocks, but over visibleChannels and each channel's hiddenKey.
     */
    fun setChannelLocksStored(lock: Boolean) {
        val editor = preferencesLazy.value.preferences.edit()
        for (channel in ChannelListManager.visibleChannels) {
            val lockKey = channel.hiddenKey
            if (lockKey != null) {
                if (lock) {
                    editor.putBoolean(lockKey, true)
                } else {
                    editor.remove(lockKey)
                }
            }
        }
        editor.apply()
    }

    /**
     * A tile gets artwork only when its channel is restricted; a Channel also gets it when
     * user-blocked. Artwork is requested at 400 by 200, and anything else gets null.
     */
    fun getBlockedImage(contextCheck: ContextCheck) : String? {
        if (contextCheck is TileData && (contextCheck.channel?.isRestricted() == true)) {
            return contextCheck.channel?.loadArtwork(context, 400, 200)
        } else if (contextCheck is Channel && (contextCheck.isRestricted() || contextCheck.isBlockedPref)) {
            return contextCheck.loadArtwork(context, 400, 200)
        }
        return null
    }

    /**
     * Channel blocks are checked first, so a tile on a blocked channel gets the channel title even
     * when its rating is over the threshold.
     */
    fun getBlockedTitle(contextCheck: ContextCheck): String {
        return if (contextCheck is TileData && ((contextCheck.channel?.isRestricted() == true) || contextCheck.channel?.isBlockedPref == true)) {
            context.getString(R.string.s_pin_code_channel_blocked_title)
        } else if (contextCheck is Channel && (contextCheck.isRestricted() || contextCheck.isBlockedPref)) {
            context.getString(R.string.s_pin_code_channel_blocked_title)
        } else if (contextCheck is TileData && contextCheck.isBlockedByRatingThreshold(context)) {
            // isLive is tested before the DMS_APP kind, so a live app tile gets the game title; a
            // null kind gets the area title.
            when {
                contextCheck.kind == null -> {
                    context.getString(R.string.s_pin_code_area_blocked_title)
                }
                contextCheck.isLive() -> {
                    context.getString(R.string.s_pin_code_game_blocked_title)
                }
                contextCheck.kind == TileImage.DMS_APP -> {
                    context.getString(R.string.s_pin_code_application_blocked_title)
                }
                else -> {
                    context.getString(R.string.s_pin_code_program_blocked_title)
                }
            }
        } else {
            context.getString(R.string.s_pin_code_default_blocked_title)
        }
    }

    /**
     * Follows the same branch order as getBlockedTitle, so the title and the description always
     * come from the same case.
     */
    fun getBlockedDescription(contextCheck: ContextCheck): String {
        return if (contextCheck is TileData && ((contextCheck.channel?.isRestricted() == true) || contextCheck.channel?.isBlockedPref == true)) {
            context.getString(R.string.s_pin_code_channel_blocked_description)
        } else if (contextCheck is Channel && (contextCheck.isRestricted() || contextCheck.isBlockedPref)) {
            context.getString(R.string.s_pin_code_channel_blocked_description)
        } else if (contextCheck is TileData && contextCheck.isBlockedByRatingThreshold(context)) {
            when {
                contextCheck.kind == null -> {
                    context.getString(R.string.s_pin_code_area_blocked_description)
                }
                contextCheck.isLive() -> {
                    context.getString(R.string.s_pin_code_game_blocked_description)
                }
                contextCheck.kind == TileImage.DMS_APP -> {
                    context.getString(R.string.s_pin_code_application_blocked_description)
                }
                else -> {
                    context.getString(R.string.s_pin_code_program_blocked_description)
                }
            }
        } else {
            context.getString(R.string.s_pin_code_default_blocked_description)
        }
    }

    fun getRatingLabel(contextCheck: ContextCheck): String? {
        // Live tiles and non-tiles never get a label.
        return if (contextCheck is TileData && !contextCheck.isLive()) {
            // A rating block is labelled from the tile's resolved rating, but only when the
            // channel itself is not restricted.
            if (contextCheck.isBlockedByRatingThreshold(context) && !(contextCheck.channel?.isRestricted() == true)) {
                contextCheck.resolveParentalGuidance()?.resolveRating(context, false)?.label
            } else if (contextCheck.channel?.isBlockedPref == true) {
                // For a user-blocked channel the label is the PIN age behind a minus sign:
                // minimumAge 12 gives "-12", and null or 0 gives no label.
                val rating = ageRestriction.restriction?.minimumAge
                if (rating != null && rating != 0) {
                    "-$rating"
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    fun getClassificationAge(contextCheck: ContextCheck): Int {
        // Only live tiles over the rating threshold get an age. The rating's minimumAge is matched
        // against the game list, so rating 18 picks the first entry with minimumAge 18 and returns
        // its classificationAge; no rating or no match gives 0.
        return if (contextCheck is TileData && contextCheck.isLive() && contextCheck.isBlockedByRatingThreshold(context)) {
            val rating = contextCheck.resolveParentalGuidance()?.resolveRating(context, true)?.minimumAge
            // The game list is reached through the companion singleton, not through this instance.
            rating?.
                let { adultRating -> instance.getInstance(context).gamingRestriction.restrictions.firstOrNull { it.minimumAge == adultRating }?.classificationAge }
                ?: 0
        } else {
            0
        }
    }

    companion object {
        /**
         * The holder is built from the constructor reference, and getInstance goes through it.
         */
        val instance = ParentalControlManager.SettingsSingleton(::ParentalControlManager)

        fun getInstance(context: Context): ParentalControlManager = instance.getInstance(context)
    }
}
