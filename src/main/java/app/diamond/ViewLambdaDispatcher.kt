/*
 * Performs one of many small lookups chosen by kind against target, which is cast to the type that
 * kind expects, so a mismatched target throws ClassCastException. Most kinds find a view by id or
 * read a resource string; others return a prefs store, a boolean flag or a newly built helper,
 * kind 6 clears a presenter subscription and returns Unit, and kind 10 or any unknown kind yields
 * null.
 */
package app.diamond

import android.content.Context
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrelio.datacollection.core.queue.LoggerDatabase_Impl
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.card.CardActivity
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.parentalcontrol.tv.UnlockParentalControlView
import com.alrelio.raltetro.ui.section.SectionView2
import com.alrelio.raltetro.ui.settings.SettingsActivity
import com.egeniq.androidtvprogramguide.ProgramGuideFragment
import com.egeniq.androidtvprogramguide.item.ProgramGuideItemView
import app.vellaro.NpvrViewModel
import app.common.PrefsStore
import datacollection.queue.MessageDao_Impl
import app.login.ResetPasswordFragment
import app.content.FeedItemViewHolder
import app.content.PurchaseAvailabilityPresenter
import avenues.WidgetStatusTracker
import app.rows.CardDetailViewHolder
import epg2.EpgFragment
import app.settings3.SettingsFragment
import app.feed7.LocalFeedRepository
import app.resources7.TileBinder
import app.net.converter.PlaybackUrlBuilder
import app.dms.session.DmsSettingsManager
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import java.util.ArrayList

internal class ViewLambdaDispatcher(private val kind: Int, private val target: Any) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // Kind 0 gets the prefs store for the view model's application.
                val store = PrefsStore.factory.getInstance((target as NpvrViewModel).getApplication())
                store
            }
            1 -> {
                // findViewById returns null when the layout has no view with this id; the same
                // holds for the other view lookups here.
                val progressBar = (target as CardActivity).findViewById<CustomProgressBar>(R.id.loading)
                progressBar
            }
            2 -> {
                // requireView throws if the fragment has no view yet.
                val button = (target as ResetPasswordFragment).requireView().findViewById<AppCompatButton>(R.id.nextButton)
                button
            }
            3 -> {
                // True only for offer types other than UNKNOWN and SVOD; both of those give false.
                val view = (target as Location).view
                val isListed: Boolean
                if (view != OfferType.UNKNOWN) {
                    if (view == OfferType.SVOD) {
                        isListed = false
                    } else {
                        isListed = true
                    }
                } else {
                    isListed = false
                }
                isListed
            }
            4 -> {
                val synopsisView = (target as CardDetailViewHolder).itemView.findViewById<TextView>(R.id.info_synopsis)
                synopsisView
            }
            5 -> {
                // Read from the view holder's context.
                val separator = (target as FeedItemViewHolder<*>).viewContext.getString(R.string.join_separator)
                separator
            }
            6 -> {
                (target as PurchaseAvailabilityPresenter).subscription = null
                Unit
            }
            7 -> {
                val textView = (target as EnterPinCodeView).findViewById<TextView>(R.id.parentalRatingTextView)
                textView
            }
            8 -> {
                val button = (target as UnlockParentalControlView).findViewById<Button>(R.id.unlockButton)
                button
            }
            9 -> {
                val arguments = (target as PlayerFragment).arguments
                val connectorEnabled: Boolean
                // True only when arguments exist and hold this boolean key as true; a missing key
                // reads as false.
                if (arguments != null && arguments.getBoolean("com.alrelio.raltetro.ui.player.tv.media_session_connector")) {
                    connectorEnabled = true
                } else {
                    connectorEnabled = false
                }
                connectorEnabled
            }
            11 -> {
                // Kind 11 treats target itself as the Context; kind 10 has no branch and falls
                // through to null.
                val streamsPriority = (target as Context).getString(R.string.smartview_stream_priorities)
                streamsPriority
            }
            12 -> {
                // Builds a new PlaybackUrlBuilder on each call, using the repository's context.
                val playbackUrlBuilder = PlaybackUrlBuilder((target as LocalFeedRepository).context)
                playbackUrlBuilder
            }
            13 -> {
                // Fallback title string from the binder's context.
                val title = (target as TileBinder).context.getString(R.string.s_common_unknown_programme)
                title
            }
            14 -> {
                // The local name shadows the target field inside this branch only.
                val target = (target as PictureInGraphic).findViewById<ConstraintLayout>(R.id.constraint_layout)
                target
            }
            15 -> {
                val imageButton = (target as SectionView2).findViewById<AppCompatImageButton>(R.id.section_more)
                imageButton
            }
            16 -> {
                val toolbar = (target as SettingsActivity).findViewById<Toolbar>(R.id.toolbar)
                toolbar
            }
            17 -> {
                // The debug switch reads as false when the key was never written.
                val prefs = PrefsStore.factory.getInstance((target as WidgetStatusTracker).context)
                (prefs.prefs.getBoolean("pref_key_debug_section_disable_filters", false))
            }
            18 -> {
                val target = (target as EpgFragment).requireView().findViewById<TextView>(R.id.epg_message_subtitle)
                target
            }
            19 -> {
                // requireView throws when the guide fragment has no view yet.
                val target = (target as ProgramGuideFragment<*>).requireView().findViewById<ViewAnimator>(R.id.programguide_content_animator)
                target
            }
            20 -> {
                // Wraps the given logger database in a new DAO on every call.
                val messageDao = MessageDao_Impl(target as LoggerDatabase_Impl)
                messageDao
            }
            21 -> {
                val title = (target as ProgramGuideItemView<*>).findViewById<TextView>(R.id.title)
                title
            }
            22 -> {
                // Resolved with the fragment's context, so requireContext throws when the fragment
                // is not attached.
                val manager = DmsSettingsManager.getInstance((target as SettingsFragment).requireContext())
                manager
            }
            else -> null
        }
}
