/*
 * The selectors of SwitchProvider whose owners the first commit does not hold at all: a context
 * component, a leanback filter list and its options, a Bluetooth MTU handler, a card toolbar, a text
 * joiner, an alerts list and a socket client. No file declares or creates them, so this waits in
 * unbuilt/ while SwitchProvider builds without them.
 */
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

class SwitchProviderAbsentParts(val selector: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (selector) {
        0 -> ContextComponent((target as ComponentContext).context)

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

        // Same store as selector 8, reached from a different owner.
        5 -> PrefsStore.factory.getInstance(target as MtuNegotiationHandler) as PrefsStore

        6 -> (target as Toolbar).getContentView().findViewById<TextView>(ResourceIds.card_directors_actors)

        13 -> (target as TextJoiner).context.getString(TextStrings.join_separator)

        // Null when the activity does not implement TabViews.
        15 -> ((target as AlertsListFragment).activity as? TabViews)?.getRightIcon()

        else -> ((target as SocketClient).activity as? TabViews)?.getLeftIcon()
    }
}
