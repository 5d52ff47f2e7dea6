/*
 * Picks one lookup by the index fixed at construction and applies it to the single target,
 * returning whatever that lookup yields, or Unit for index 8. Each helper is private and inline,
 * casts target to one concrete host, and reads a view, string, integer or object from it. Views
 * come from findViewById, so a missing id gives null rather than an exception. Fragment hosts go
 * through requireView or requireContext instead.
 */
package app.card

import androidx.appcompat.widget.Toolbar
import androidx.leanback.app.RowsSupportFragment
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import app.card.tv.MoreInfoRowsFragment
import app.common.PrefsStore
import app.diamond.AppConfigSource as ConfigLabels
import app.startup.GuestModeController as AppConfigSource
import favourites.ui.ChannelListFragment
import app.home.ErrorView
import app.login.ShortCodeFragment
import app.player2.PlaybackInfoBuilder
import app.resources6.ViewIds as CastIds
import app.resources11.IntegerResources
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.service.ParentalControlManager
import app.service.PinRestriction
import app.ui5.CustomHubFragment
import com.alrelio.raltetro.base.data.model.AgeRestriction
import com.alrelio.raltetro.base.data.model.DmsApplication
import com.alrelio.raltetro.ui.custom.CustomProgressBar
import com.alrelio.raltetro.ui.home.HomeAvenuesFragment
import com.alrelio.raltetro.ui.home.SingleAvenueActivity
import com.alrelio.raltetro.ui.home.tv.AvenueActivityTV
import com.alrelio.raltetro.ui.player.PlayerControlsView2
import com.alrelio.raltetro.ui.player.tv.RadioView
import com.alrelio.raltetro.ui.player.tv.TvPlaybackFragment
import com.alrelio.raltetro.ui.player.tv.PlaybackControls
import com.alrelio.raltetro.ui.settings.WebViewActivity
import com.alrelio.raltetro.ui.settings.items.ExcludedLanguagesActivity
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import com.alrelio.player.ui.DefaultTimeBar
import moreinfo.MoreInfoViewHandler

/**
 * Runs one of twenty lookups chosen by caseIndex, and each lookup casts target to the type it
 * expects, so a mismatched index and target throws ClassCastException. Negative indexes and
 * indexes above 19 fall through to title. What the shrinker merged in from kotlinx.serialization
 * (case 6) stands in ViewFinderMergedParts.
 */
class ViewFinder(private val caseIndex: Int, private val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        // Index 6 has no branch of its own, so it reaches title(target) like any other unmatched
        // value. A wrong host type fails at the cast inside the chosen helper.
        return when (caseIndex) {
            0 -> recyclerView(target)
            1 -> imageView(target)
            2 -> applicationUri(target)
            3 -> seekBarCast(target)
            4 -> leanbackFragment(target)
            5 -> expirationBroadcast(target)
            7 -> posterHeight(target)
            // Runs the target as a Runnable on the calling thread, and the result is Unit.
            8 -> (target as Runnable).run()
            9 -> errorFrame(target)
            10 -> channelsButton(target)
            11 -> prefsStore(target)
            12 -> radioView(target)
            13 -> ageRestriction(target)
            14 -> customHubLabel(target)
            15 -> webView(target)
            16 -> mainTitle(target)
            17 -> loading(target)
            18 -> toolbar(target)
            19 -> avenueLoading(target)
            else -> title(target)
        }
    }
}

private inline fun recyclerView(target: Any?): RecyclerView? {
    // requireView throws IllegalStateException when the fragment has no view, so this only works
    // between view creation and destruction.
    return (target as CardFragment).requireView().findViewById(ResourceIds.card_recycler_view)
}

private inline fun imageView(target: Any?): ImageView? {
    return (target as ShortCodeFragment).requireView().findViewById(ResourceIds.imageView)
}

private inline fun applicationUri(target: Any?): String {
    val application = target as DmsApplication
    // appendPath adds the id as one encoded path segment after BASE_URI's path, so an id of "42"
    // yields the base URI with a final segment "42".
    return DmsApplication.BASE_URI.buildUpon().appendPath(application.id).build().toString()
}

private inline fun seekBarCast(target: Any?): DefaultTimeBar? {
    return (target as ExpandedControllerActivity).findViewById(CastIds.cast_seek_bar)
}

private inline fun leanbackFragment(target: Any?): RowsSupportFragment? {
    // first throws NoSuchElementException when the parent fragment manager holds no RowsSupportFragment fragment.
    return (target as MoreInfoRowsFragment).parentFragmentManager.fragments.first { it is RowsSupportFragment } as? RowsSupportFragment
}

private inline fun expirationBroadcast(target: Any?): TextView? {
    return (target as MoreInfoViewHandler).scrollView.findViewById(ResourceIds.card_type_expiration_availability_broadcast_time)
}

private inline fun posterHeight(target: Any?): Int {
    // getInteger reads an integer resource through the builder's context and throws
    // Resources.NotFoundException if the id is not defined.
    return (target as PlaybackInfoBuilder).context.resources.getInteger(IntegerResources.metadata_image_2_3_xlarge_height_px)
}

private inline fun errorFrame(target: Any?): ViewGroup? {
    return (target as ErrorView).findViewById(ResourceIds.error_frame)
}

private inline fun channelsButton(target: Any?): TextView? {
    return (target as PlayerControlsView2).findViewById(ResourceIds.player_control_channel_list)
}

private inline fun prefsStore(target: Any?): PrefsStore {
    return PrefsStore.getInstance((target as PlaybackControls<*>).context)
}

private inline fun radioView(target: Any?): RadioView? {
    return (target as TvPlaybackFragment).requireView().findViewById(ResourceIds.playback_radio)
}

/**
 * A new PinRestriction is built on every call, wrapping the manager's context and an
 * AgeRestriction builder set to METRIC_AGE.
 */
private inline fun ageRestriction(target: Any?): PinRestriction {
    // Uses a fixed preference key, bound to the TV (age) restriction type.
    return PinRestriction(
        (target as ParentalControlManager).context,
        "age_restriction_key",
        AgeRestriction.Builder(AgeRestriction.METRIC_AGE)
    )
}

private inline fun customHubLabel(target: Any?): String {
    val context = (target as CustomHubFragment).requireContext()
    // The key passed is the enum constant's ordinal, so reordering ConfigLabels.Key changes which
    // string is read. The !! throws NullPointerException when no value comes back.
    return AppConfigSource.getInstance(context).getString(ConfigLabels.Key.CUSTOM_HUB_LABEL.ordinal)!!
}

private inline fun webView(target: Any?): WebView? {
    return (target as WebViewActivity).findViewById(ResourceIds.webview)
}

private inline fun mainTitle(target: Any?): String {
    // Fragment.getString throws IllegalStateException if the fragment is not attached to a
    // context.
    return (target as HomeAvenuesFragment).getString(StringIds2.s_hub_home)
}

private inline fun loading(target: Any?): CustomProgressBar? {
    return (target as SingleAvenueActivity).findViewById(ResourceIds.loading)
}

private inline fun toolbar(target: Any?): Toolbar? {
    return (target as ExcludedLanguagesActivity).findViewById(ResourceIds.toolbar)
}

private inline fun avenueLoading(target: Any?): CustomProgressBar? {
    // This uses the same loading id as the single-avenue lookup, but reads it from the TV avenue
    // activity.
    return (target as AvenueActivityTV).findViewById(ResourceIds.loading)
}

private inline fun title(target: Any?): TextView? {
    // This also handles every index without its own branch, so in those cases the target must be a
    // ChannelListFragment whose view has been created.
    return (target as ChannelListFragment).requireView().findViewById(ResourceIds.title)
}
