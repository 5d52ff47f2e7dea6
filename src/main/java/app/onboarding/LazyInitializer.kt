/*
 * A single function object whose invoke switches on caseIndex to one of many small lazy bodies.
 * Each body casts receiver to the type that case expects and returns a view, string, factory,
 * computed value or Unit. The cast is not checked against the index, so a receiver of the wrong
 * type throws ClassCastException. Index 9, and any index outside 0 to 23, returns null. Cases 11
 * and 12 accept a null receiver and then do nothing.
 */
package app.onboarding

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import access.ParentalControlDialogFragment
import app.channel.db.ChannelDaoImpl
import app.common.PrefsStore
import app.core.MainApplication
import app.diamond.DeviceSession
import app.dms.session.DmsSettingsManager
import app.service.ParentalControlManager
import app.gaming.ui.ChooseDeviceDialog
import app.gaming.ui.EnterTvCodeDialog
import app.login.ResetPasswordFragment
import app.login.SignInFragment
import pn.ParentalControlViewModelFactory
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.resources6.ViewIds
import app.resources7.FontResources
import app.resources7.TileBinder
import com.alrelio.raltetro.R.id as ProgramGuideIds
import app.rows.CardDetailViewHolder
import app.settings3.SettingsFragment
import app.ui.PendingAction
import app.ui.home.newFragment
import com.egeniq.androidtvprogramguide.ProgramGuideFragment
import com.alrelio.raltetro.auth.RegisterBody
import com.alrelio.raltetro.base.channel.ChannelDatabase_Impl
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.home.HomeAvenuesFragment
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.home.tv.HomeGridPresenter
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.parentalcontrol.tv.UnlockParentalControlView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.search.SearchFragment
import com.alrelio.raltetro.ui.section.SectionView2
import com.alrelio.raltetro.ui.settings.SettingsActivity
import epg2.EpgFragment
import kotlin.reflect.KClass

/**
 * caseIndex picks the body, and receiver is the object that body acts on.
 */
class LazyInitializer(private val caseIndex: Int, private val receiver: Any?) : () -> Any? {

    override fun invoke(): Any? {
        return when (caseIndex) {
            // Settings open only while the fragment has a context; a detached fragment gets Unit
            // and nothing is launched.
            0 -> {
                val context = (receiver as OnboardingFragment).context
                if (context != null) {
                    SettingsActivity.Launcher.launch(context)
                }
                Unit
            }
            // The field is looked up on every call, and requireView throws if the fragment has no
            // view.
            1 -> (receiver as ResetPasswordFragment).run {
                requireView().findViewById<EditText>(ResourceIds.loginEditText)
            }
            // Checks the form in order. An empty login shows the error on the login field and
            // stops. An empty password shows it on the password field and hides the remember
            // checkbox. Only when both are filled does it show the content and register the device
            // with both texts and a RegisterBody built from the session's device fields.
            2 -> (receiver as SignInFragment).run {
                if (loginField.text.isEmpty()) {
                    showError(loginField, getString(StringIds2.s_signin_empty_fields_error_message))
                } else if (passwordField.text.isEmpty()) {
                    showError(passwordField, getString(StringIds2.s_signin_empty_fields_error_message))
                    rememberCheckBox.isInvisible = true
                } else {
                    setContentVisible(true)
                    DeviceSession.getInstance(requireContext()).run {
                        viewModel.registerDevice(
                            loginField.text.toString(),
                            passwordField.text.toString(),
                            RegisterBody(
                                brandModel,
                                manufacturerModel,
                                deviceType,
                                osVersion,
                                versionString))
                    }
                }
                Unit
            }

            3 -> {
                val id = (receiver as Location).id
                when {
                    id == null -> OfferType.UNKNOWN
                    id.startsWith("svod://", false) -> OfferType.SVOD
                    id.startsWith("tvod://", false) -> OfferType.TVOD
                    id.startsWith("est://", false) -> OfferType.EST
                    id.startsWith("series://", false) -> OfferType.SERIES
                    else -> OfferType.UNKNOWN
                }
            }
            // Returns the tagline TextView from the holder's item view.
            4 -> (receiver as CardDetailViewHolder).run {
                val view: TextView = this.itemView.findViewById(ResourceIds.info_tag_line)

                view
            }

            // Tells whether web view debugging is on. The stored preference is read with a false
            // default, and the settings manager's debug.webview flag is checked only when that
            // preference is false, since || short-circuits.
            5 -> (receiver as MainApplication).run {
                val prefs = this.dataSourceLazy.value
                val defaultValue = false
                // Typed preference lookup, resolved here for a Boolean value
                val type: KClass<*> = Boolean::class
                // type is fixed to Boolean::class, so only the Boolean branch runs and the cast to
                // Boolean below always succeeds.
                val stored: Any? = when (type) {
                    String::class -> prefs.preferences.getString("pref_key_debug_webview", defaultValue as String?)
                    Float::class -> prefs.preferences.getFloat("pref_key_debug_webview", defaultValue as Float)
                    Int::class -> prefs.preferences.getInt("pref_key_debug_webview", defaultValue as Int)
                    Long::class -> prefs.preferences.getLong("pref_key_debug_webview", defaultValue as Long)
                    Boolean::class -> prefs.preferences.getBoolean("pref_key_debug_webview", false)
                    else -> throw UnsupportedOperationException()
                }
                stored as Boolean ||
                    DmsSettingsManager.getInstance(this).getBoolean("debug.webview", "enabled", false)
            }

            // Builds a new DAO over this database on every call.
            6 -> (receiver as ChannelDatabase_Impl).run {
                ChannelDaoImpl(this)
            }

            7 -> (receiver as EnterPinCodeView).run {
                this.findViewById<ImageView>(ResourceIds.contentImageView)
            }

            8 -> (receiver as UnlockParentalControlView).run {
                this.findViewById<ViewGroup>(ResourceIds.fullScreenPanel)
            }


            // The factory gets the fragment and the repository of the parental control manager for
            // its context.
            10 -> (receiver as ParentalControlDialogFragment).run {
                ParentalControlViewModelFactory(this, ParentalControlManager.getInstance(requireContext()).repository)
            }

            // A null action is skipped and Unit is still returned.
            11 -> {
                (receiver as PendingAction?)?.perform()
                Unit
            }

            12 -> {
                (receiver as AlertDialog?)?.dismiss()
                Unit
            }

            // Returns the stream priorities string resolved in this context.
            13 -> (receiver as Context).run {
                this.getString(StringIds2.netbox_stream_priorities)
            }

            14 -> (receiver as SearchFragment).run {
                getString(StringIds2.s_hub_search)
            }

            // The !! turns a missing font into a NullPointerException instead of returning null.
            15 -> (receiver as TileBinder).run {
                ResourcesCompat.getFont(
                    this.context,
                    FontResources.open_sans_regular)!!
            }

            16 -> (receiver as PictureInGraphic).run {
                this.findViewById<FragmentContainerView>(ResourceIds.player_fullscreen)
            }

            17 -> (receiver as SectionView2).run {
                this.findViewById<RecyclerView>(ResourceIds.section_recycler_view)
            }

            18 -> (receiver as ChooseDeviceDialog).run {
                requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
            }

            // Returns the six PIN digit fields in order, so index 0 holds the first digit.
            19 -> (receiver as EnterTvCodeDialog).run {
                arrayOf(
                    requireView().findViewById<EditText>(ViewIds.pinDigit1),
                    requireView().findViewById<EditText>(ViewIds.pinDigit2),
                    requireView().findViewById<EditText>(ViewIds.pinDigit3),
                    requireView().findViewById<EditText>(ViewIds.pinDigit4),
                    requireView().findViewById<EditText>(ViewIds.pinDigit5),
                    requireView().findViewById<EditText>(ViewIds.pinDigit6)
                )
            }
            20 -> (receiver as EpgFragment).run {
                requireView().findViewById<TextView>(ResourceIds.epg_message_title)
            }
            // Builds the home grid fragment on TV and the avenues fragment elsewhere, both keyed
            // by the "home" hub title.
            21 -> (receiver as HubsActivity).run {
                if (this.isTv()) {
                    HomeGridPresenter.newFragment(hubKey = hubTitle("home"))
                } else {
                    HomeAvenuesFragment.KEY.newFragment(hubKey = hubTitle("home"))
                }
            }
            22 -> (receiver as ProgramGuideFragment<*>).run {
                requireView().findViewById<View>(ProgramGuideIds.programguide_focus_catcher)
            }
            // Returns the preference store for the fragment's context; requireContext throws when
            // the fragment is detached.
            23 -> (receiver as SettingsFragment).run {
                PrefsStore.getInstance(requireContext())
            }
            else -> {
                null
            }
        }
    }
}
