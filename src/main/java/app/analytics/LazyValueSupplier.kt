/*
 * Produces one of many unrelated values on demand from a single object: the constructor fixes a
 * case index and a target, and each invoke casts the target to the type that case expects and
 * computes the value again. Results include analytics pairs, a formatted timestamp, a duration,
 * views found by id, a view model, a button array and a boolean. Some cases only act, by clearing
 * a field, dismissing a dialog or showing one, and return Unit. The file-level suppression lets
 * the code reach members that Kotlin visibility would otherwise hide, as in the generated
 * serializer descriptor case.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.analytics

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.ViewModelProvider

import app.adapter.DeviceAdapter
import app.diamond.DeviceSession as UserSession
import app.dialogs.DialogCallback
import app.home.ConfirmDialogBuilder
import app.filtering.FilteringListFragment
import app.login.DeleteDeviceFragment
import moreinfo.MoreInfoViewHandler
import app.vellaro.NpvrFragmentDetailsArgs
import app.vellaro.NpvrViewModelDetails
import app.vellaro.ViewModelFactory
import app.gaming.ui.BaseCompanionActivity
import app.gaming.ui.ChooseGamePadDialog
import app.gaming.ui.GameStartingDialog
import app.resources6.StringIds
import app.resources6.ViewIds
import app.resources7.IntegerResources
import app.resources.tiles.TileViewModel
import app.resources11.ResourceIds
import app.net.ProgramCardView
import app.timing.TimeSpan
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.npvr.NpvrFragmentDetails
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shared lambda body; [caseIndex] selects which value is produced from [target].
 */
class LazyValueSupplier(
    private val caseIndex: Int,
    private val target: Any?
) : () -> Any? {
    /**
     * A target of the wrong type throws ClassCastException, and cases that cast to a nullable type
     * and then use !! throw NullPointerException on a null target; any index outside 0 to 18,
     * negative ones included, falls to the last branch.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // Builds the same five pairs, in the same order, as WatchContent builds for its title
            // parts.
            val t = target as WatchContent
            listOf(
                Analytics.AnalyticsParameter.player to t.player,
                Analytics.AnalyticsParameter.channel to t.channel,
                Analytics.AnalyticsParameter.title to t.title,
                Analytics.AnalyticsParameter.type to t.type,
                Analytics.AnalyticsParameter.playbackType to t.playbackType
            )
        }

        // The live data's end of block: it drops its block runner.
        1 -> CoroutineLiveData::class.java.getDeclaredField("blockRunner").also { it.isAccessible = true }
            .set(target as CoroutineLiveData<*>, null)
        2 -> {
            val build = target as UserSession?
            val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            // A Number passed to format is read as epoch milliseconds, so a timestamp of 0 gives
            // 19700101-000000 whatever the device time zone is.
            sdf.format(build!!.buildTimestamp.toLong())
        }

        3 -> (target as FilteringListFragment<*>).requireView()
            .findViewById<RelativeLayout>(ResourceIds.container)

        4 -> (target as DeleteDeviceFragment).requireView()
            .findViewById<RelativeLayout>(ResourceIds.container)

        5 -> {
            val f = target as FeedItemLocationAll?
            FeedItemLocationAll.TypeResolver.parseType(f!!.id)
        }

        6 -> (target as MoreInfoViewHandler).scrollView
            .findViewById<TextView>(ResourceIds.card_category_genre_date_country_parental_guidance)

        7 -> {
            // The descriptors of the type parameters of a generated serializer's descriptor.
            (target as PluginGeneratedSerialDescriptor).typeParameterDescriptors
        }

        8 -> (target as ChannelListView?)!!.findViewById<TextView>(ResourceIds.channel_list_message_title)
        9 -> {
            val fragment = target as NpvrFragmentDetails?
            val builder: ViewModelFactory = ViewModelFactory(
                fragment!!.getActivity()?.getApplication()!!,
                NpvrFragmentDetailsArgs.fromBundle(fragment.requireArguments()).item!!
            )
            // ViewModelProvider keeps the view model in the fragment's store, so later calls for
            // the same fragment get the stored instance and the new factory is used only the first
            // time; a missing activity or item throws at the !!.
            ViewModelProvider(fragment, builder).get(NpvrViewModelDetails::class.java)
        }

        10 -> {
            val view = target as EnterPinCodeView
            view.findViewById<LinearLayout>(ResourceIds.parentalCodeContainer)
        }

        11 -> {
            val duration = target as TimeSpan?
            val ms = duration!!.millis
            // For example, 1500 ms becomes a Duration of 1.5 seconds.
            ms.toDuration(DurationUnit.MILLISECONDS)
        }

        12 -> (target as PlayerFragment).requireView()
            .findViewById<ViewGroup>(ResourceIds.playback_fragment_background)

        13 -> {
            (target as AlertDialog?)?.dismiss()
            // A null dialog is skipped, and the branch returns Unit either way.
            Unit
        }

        14 -> {
            val tile = target as TileViewModel
            val resources = tile.context.resources
            // The value is read from resources on each call rather than cached.
            resources.getInteger(IntegerResources.tile_image_landscape_16_9_height_px)
        }

        15 -> {
            val activity = target as BaseCompanionActivity?
            ConfirmDialogBuilder(activity!!)
                .setMessageRes(StringIds.s_gamelauncher_close_game_popup_message)
                .setCancelButton(null)
                .setOkButton(DialogCallback(3, activity))
                .show()
            // The dialog is shown as a side effect with no cancel callback, and the branch returns
            // Unit.
            Unit
        }

        16 -> {
            val dialog = target as ChooseGamePadDialog?
            val viewArr = arrayOf<Button>(
                dialog!!.requireView().findViewById<Button>(ViewIds.firstBtn),
                dialog.requireView().findViewById<Button>(ViewIds.secondBtn),
                dialog.requireView().findViewById<Button>(ViewIds.thirdBtn)
            )
            // The buttons are in first, second, third order, and each lookup calls requireView
            // again, which throws if the dialog has no view.
            viewArr
        }

        17 -> (target as GameStartingDialog).requireView()
            .findViewById<TextView>(ViewIds.descriptionTextView)

        18 -> {
            val holder = target as DeviceAdapter.RowHolder
            holder.itemView.findViewById<ImageView>(ViewIds.itemImageView)
        }

        else -> {
            val option = target as ProgramCardView.PriceOption2
            // True for any known offer type and false only for UNKNOWN.
            option.vodKind != OfferType.UNKNOWN
        }
    }
}
