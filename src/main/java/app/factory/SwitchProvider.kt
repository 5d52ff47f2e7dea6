/*
 * Builds one object on demand from target, chosen by selector: a toolbar logo view, a view model
 * factory for deleting the device, a preferences store, text views or a layout container found by
 * resource id, a number-key input for the player, or a stream priorities string. It implements
 * Function0, so it can be passed to lazy(), as ComponentContext does. Each invoke builds a new
 * result with no caching.
 */
package app.factory

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.common.RCUNumberView
import com.alrelio.raltetro.ui.custom.HeaderPreview
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import app.repository.DeviceRegistrationRepository as DeviceDataSource
import app.login.DeleteDeviceFragment
import app.login.ViewModelFactory as DeleteDeviceViewModelFactory
import app.content2.TabViews
import app.content2.ToolbarLogoProvider
import com.alrelio.raltetro.ui.common.RcuNumberInput
import app.onboarding.OnboardingFragment
import app.common.PrefsStore
import app.resources11.LayoutIds
import app.resources11.ResourceIds
import com.alrelio.raltetro.R.string as StringIds
import app.dms.session.DmsSettingsManager
import app.resources11.StringIds2 as TextStrings
import app.ui.clicks.findActivity

/**
 * Each selector casts target to one fixed type, so a mismatched pair throws ClassCastException;
 * other selectors give null. What the shrinker merged in from library classes (selectors 3 and 7)
 * stands in SwitchProviderMergedParts, the selectors of classes the first commit lacks in
 * SwitchProviderAbsentParts.
 */
class SwitchProvider(val selector: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Selectors 0, 2, 3, 5, 6, 7, 13 and any other number fall through to null.
     */
    override fun invoke(): Any? = when (selector) {

        // Gives null when the fragment has no activity or its activity is not a
        // ToolbarLogoProvider.
        1 -> ((target as OnboardingFragment).activity as? ToolbarLogoProvider)?.getLogoView()

        4 -> {
            val deleteDeviceFragment = target as DeleteDeviceFragment
            // requireContext throws IllegalStateException if the fragment is not attached.
            val context = deleteDeviceFragment.requireContext()
            // The repository takes the fragment's context, providers and baseUrl.
            DeleteDeviceViewModelFactory(
                DeviceDataSource(context, deleteDeviceFragment.providers, deleteDeviceFragment.baseUrl)
            )
        }

        8 -> PrefsStore.factory.getInstance((target as DmsSettingsManager).context)

        // findViewById gives null if the view holds no child with this id.
        9 -> (target as ChannelListView).findViewById<TextView>(ResourceIds.channel_list_message_subtitle)

        10 -> (target as EnterPinCodeView).findViewById<TextView>(ResourceIds.titleTextView)

        11 -> {
            val fragment = target as PlayerFragment
            val lifecycleScope = fragment.lifecycleScope
            // The value held by rcuNumberView must be an RCUNumberView, or this cast throws.
            val numberView = fragment.rcuNumberView.value as RCUNumberView
            // The input runs in the fragment's lifecycleScope.
            RcuNumberInput(lifecycleScope, numberView, PlayerFragment.NumberKeyAction(fragment, null))
        }

        12 -> (target as Context).getString(StringIds.videoplayer_stream_priorities)

        14 -> {
            val activity = (target as HeaderPreview).context.findActivity()
            // The !! throws NullPointerException when findActivity finds no activity behind the
            // preview's context.
            activity!!.findViewById<ConstraintLayout>(ResourceIds.container)
        }

        else -> null
    }
}
