package app.factory

import alerts.AlertsListFragment
import alerts.SocketClient
import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import bluetooth.MtuNegotiationHandler
import browse.FilterListFragment
import cards.Toolbar
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.common.RCUNumberView
import com.alrelio.raltetro.ui.custom.HeaderPreview
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import component.ContextComponent
import data.DeviceDataSource
import app.login.DeleteDeviceFragment
import device.DeleteDeviceViewModelFactory
import filter.FilterOption
import app.content2.TabViews
import app.content2.ToolbarLogoProvider
import com.alrelio.raltetro.ui.common.RcuNumberInput
import app.onboarding.OnboardingFragment
import app.common.PrefsStore
import presenter.LayoutPresenter
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import com.alrelio.raltetro.R.string as StringIds
import app.dms.session.DmsSettingsManager
import text.TextJoiner
import app.resources11.StringIds2 as TextStrings
import app.ui.clicks.findActivity

/**
 * Each selector casts target to one fixed type, so a mismatched pair throws ClassCastException;
 * every selector above 15 falls to the SocketClient branch. What the shrinker merged in from library
 * classes (selectors 3 and 7) stands in SwitchProviderMergedParts.
 */
class SwitchProvider(val selector: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Nothing is cached here, so each call builds a new object or looks the view up again.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> ContextComponent((target as ComponentContext).context)

        1 -> ((target as OnboardingFragment).activity as? ToolbarLogoProvider)?.getLogoView()

        2 -> {
            // The adapter is handed to the fragment through W0 and also returned, so the caller
            // gets the same instance the fragment holds.
            val fragment: androidx.leanback.app.a_2 = target as FilterListFragment
            val presenterSelector = androidx.leanback.widget.j_2()
            presenterSelector.c(FilterOption::class.java, LayoutPresenter(LayoutIds.filtering_item))
            val adapter = androidx.leanback.widget.ArrayObjectAdapter(presenterSelector)
            fragment.W0(adapter)
            adapter
        }

        4 -> {
            val deleteDeviceFragment = target as DeleteDeviceFragment
            val context = deleteDeviceFragment.requireContext()
            DeleteDeviceViewModelFactory(
                DeviceDataSource(context, deleteDeviceFragment.noOpListener, deleteDeviceFragment.baseUrl)
            )
        }

        // Same store as selector 8, reached from a different owner.
        5 -> PrefsStore.factory.getInstance(target as MtuNegotiationHandler) as PrefsStore

        6 -> (target as Toolbar).getContentView().findViewById<TextView>(ResourceIds.card_directors_actors)

        8 -> PrefsStore.factory.getInstance((target as DmsSettingsManager).context) as PrefsStore

        9 -> (target as ChannelListView).findViewById<TextView>(ResourceIds.channel_list_message_subtitle)

        10 -> (target as EnterPinCodeView).findViewById<TextView>(ResourceIds.titleTextView)

        11 -> {
            val fragment = target as PlayerFragment
            val lifecycleScope = fragment.lifecycleScope
            val numberView = fragment.rcuNumberView.value as RCUNumberView
            RcuNumberInput(lifecycleScope, numberView, PlayerFragment.NumberKeyAction(fragment, null))
        }

        12 -> (target as Context).getString(StringIds.videoplayer_stream_priorities)

        13 -> (target as TextJoiner).context.getString(TextStrings.join_separator)

        14 -> {
            val activity = (target as HeaderPreview).context.findActivity()
            // Throws when findActivity returns null.
            activity!!.findViewById<ConstraintLayout>(ResourceIds.container)
        }

        // Null when the activity does not implement TabViews.
        15 -> ((target as AlertsListFragment).activity as? TabViews)?.getRightIcon()

        else -> ((target as SocketClient).activity as? TabViews)?.getLeftIcon()
    }
}
