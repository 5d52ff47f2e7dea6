/*
 * Produces a value on demand for one of many screens, chosen by kind. Most kinds look up a child
 * view by id in a fragment's view, an activity or a custom view. Others compute a flag or a pixel
 * height, build a view-model factory or a presenter, or run an action and return Unit. target is
 * cast per kind, so its type must match. Kind 9 hands back target unchanged, and unknown kinds
 * return Unit.
 */
package app.onboarding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.filtering.FilteringListFragment
import app.gaming.ui.ChooseGamePadDialog
import app.login.ShortCodeFragment
import app.net.ProgramCardView
import app.pin.PinCodeBaseFragment
import app.player4.InflatedFrameView
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.ResourceIds
import app.resources6.ViewIds as CastIds
import app.resources6.ViewIds
import app.ui.home2.BrowseFragment
import app.eula.EulaViewModelFactory
import app.companion.CastSessionManager
import app.companion.CompanionAppRepositoryImpl
import app.companion.RepositoryRegistry
import app.companion.DeviceRepositoryImpl
import app.companion.PelriTecInstance
import app.eula.PlayerViewModel
import app.home.ConfirmDialogBuilder
import app.resources11.StringIds2
import favourites.ui.ChannelListFragment
import avenues.AvenueListPresenter
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.epg.ChannelEpgView
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import com.alrelio.raltetro.ui.section.SectionView
import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity
import raltetro.settings.ExcludedLanguagesDismissListener
import com.alrelio.pelritec.ui.PelritecStartingActivity
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import pelritec.auth.PelritecData
import moreinfo.MoreInfoFragment

class ViewLookup2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
    0 -> {
        val webview = target as LoginWebViewFragment

        // This is true unless the host is a HubsActivity whose mini player exists and is VISIBLE.
        // For example, a missing activity or any other activity gives true, a visible mini player
        // gives false, and a hidden or absent one gives true.
        webview.activity.let { it as? HubsActivity } ?. let {
            val mini = it.getMiniPlayerView()
            val isMini = mini != null && mini.visibility == View.VISIBLE
            !isMini
        } ?: true

    }
    1 -> {
        val fragment = target as FilteringListFragment<*>
        // requireView() throws IllegalStateException while the fragment has no view. The fragment
        // branches below therefore only work between the view's creation and its destruction.
        fragment.requireView().findViewById<TextView>(ResourceIds.subtitleTextView)
    }
    2 -> {
        val fragment = target as ShortCodeFragment
        fragment.requireView().findViewById<View>(ResourceIds.separation_view)
    }
    3 -> {
        val activity = target as ExpandedControllerActivity
        ExpandedControllerActivity.DEFAULT_FLAGS
        activity.findViewById<RelativeLayout>(CastIds.tooltip_container)
    }
    4 -> {
        val view = target as MoreInfoProgramView
        view.findViewById<AppCompatImageView>(ResourceIds.moreinfo_lock)
    }
    5 -> {
        val fragment = target as MoreInfoFragment
        fragment.requireView().findViewById<AppCompatImageView>(ResourceIds.backButton)
    }
    6 -> {
        val view = target as ChannelListView
        view.findViewById<ViewPager>(ResourceIds.channel_list_pager)
    }
    7 -> {
        val fragment = target as PinCodeBaseFragment
        fragment.requireView().findViewById<TextView>(ResourceIds.titleTextView)
    }
    8 -> {
        val view = target as InflatedFrameView
        view.findViewById<View>(ResourceIds.fullScreenPanel)
    }
    9 -> {
        target
    }
    10 -> {
        val activity = target as PelritecStartingActivity

        val apiInstance = PelriTecInstance.apiLazy
        val loggerVM: PelritecData = activity.pelritecData
        val castViewModel = CastSessionManager(activity)
        val companionAppRepository = CompanionAppRepositoryImpl(activity)
        val deviceIdentifierRepository = DeviceRepositoryImpl(activity)
        val playerViewModel: PlayerViewModel = RepositoryRegistry.factory.create(activity)

        // The instance combines the activity's pelritecData with new cast-session, companion-app
        // and device repositories and a PlayerViewModel from the registry factory. It is then
        // wrapped in a new EulaViewModelFactory.
        val instance =
            PelriTecInstance(loggerVM, castViewModel, companionAppRepository, deviceIdentifierRepository, playerViewModel)

        EulaViewModelFactory(activity, instance)
    }
    11 -> {
        val view = target as SectionView
        view.findViewById<TextView>(ResourceIds.section_title_count)
    }
    12 -> {
        val fragment = target as ChooseGamePadDialog
        fragment.requireView().findViewById<TextView>(ViewIds.descriptionTextView)
    }
    13 -> {
        val view = target as ChannelEpgView
        // getDimension returns pixels as a float. The two heights are added first and then
        // truncated toward zero, so 120.6 plus 80.7 gives 201.
        view.resources.getDimension(DimenRes.epg_tile_info_area_with_image_height)
            .plus(view.resources.getDimension(DimenRes.epg_tile_image_height))
            .toInt()
    }
    14 -> {
        val hubsActivity = target as HubsActivity

        hubsActivity.findViewById<View>(ResourceIds.hubs_coordinator_layout)
    }
    15 -> {
        val excludedLanguagesActivity = target as ExcludedLanguagesActivity
        // The value of each selected language is saved through ChannelListManager before the
        // dialog appears, so the change is stored whatever the user does next.
        val selectedLanguages = excludedLanguagesActivity.getSelectedLanguages().map { it.value }
        ChannelListManager.updateExcludedLanguages(selectedLanguages)

        // The dialog cannot be cancelled, so only its OK button closes it, and
        // ExcludedLanguagesDismissListener runs on dismiss.
        ConfirmDialogBuilder(excludedLanguagesActivity).apply {
            disableCancelable()
            setOkButton(null)
            setDismissListener(ExcludedLanguagesDismissListener())
            setTitleRes(StringIds2.s_app_need_restart_popup_title)
            setMessageRes(StringIds2.s_app_need_restart_popup_message)
        }.show()
        Unit
    }
    16 -> {
        val priceOption = target as ProgramCardView.PriceOption2

        val kitkat = priceOption.vodKind
        // This is true for every offer type except UNKNOWN and SVOD.
        kitkat != OfferType.UNKNOWN && kitkat != OfferType.SVOD
    }
    17 -> {
        val fragment = target as BrowseFragment
        val context1 = fragment.requireContext()
        AvenueListPresenter(context1, fragment.avenueId)
    }
    18 -> {
        val fragment = target as ChannelListFragment
        // The Boolean from requestFocus(), which reports whether the button took focus, is the
        // returned value.
        fragment.getActionButton().requestFocus()
    }
    else -> {
        // Any kind not handled above does nothing and returns Unit.
        Unit
    }
}
}
