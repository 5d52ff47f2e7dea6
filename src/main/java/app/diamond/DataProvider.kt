/*
 * Returns a value picked by index from the one stored target: a formatted build time, a navigation
 * step, a view found by id, or a flag. Each branch casts target to the type it needs, so a target
 * of another type throws ClassCastException. Any index not listed, such as 1 or 3, returns null.
 */
package app.diamond

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alrelio.raltetro.R as CastR
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.parentalcontrol.tv.EnterPinCodeView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.section.SectionView
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import com.alrelio.raltetro.R
import java.text.DateFormat
import app.pin.PinCodeBaseFragment
import app.gaming.ui.EnterTvCodeDialog
import com.alrelio.raltetro.R as RemoteR
import app.login.SignInFragment
import app.login.ResetPasswordFragment
import com.alrelio.raltetro.R as TilesR

class DataProvider(@JvmField val index: Int, @JvmField val target: Any) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      0 -> {
        // Formats the timestamp in the default locale's default date-time style.
        return DateFormat.getDateTimeInstance().format((target as DeviceSession).buildTimestamp)
      }
      2 -> {
        // Opens the reset-password screen with the sign-in fragment's base URL passed under
        // BASE_URL, then returns Unit instead of a value.
        val signInFragment = target as SignInFragment
        val baseUrl = signInFragment.baseUrl
        val fragment = ResetPasswordFragment()
        val bundle = Bundle()
        bundle.putString("BASE_URL", baseUrl)
        fragment.arguments = bundle
        signInFragment.replaceFragment(fragment)
        return Unit
      }
      4 -> {
        return (target as ExpandedControllerActivity).findViewById<View>(CastR.id.ad_background_image_view)
      }
      8 -> {
        return (target as ChannelListView).findViewById<View>(R.id.channel_list_close)
      }
      9 -> {
        return (target as EnterPinCodeView).findViewById<ViewGroup>(R.id.fullScreenPanel)
      }
      10 -> {
        // Fragment branches go through requireView, which throws IllegalStateException when the
        // fragment has no view yet. The View and activity branches search their own hierarchy
        // directly.
        return (target as PinCodeBaseFragment).requireView().findViewById<TextView>(R.id.errorTextView)
      }
      12 -> {
        return (target as PlayerFragment).requireView().findViewById<FrameLayout>(R.id.playback_controls_dock)
      }
      14 -> {
        return (target as SectionView).findViewById<View>(R.id.section_failure)
      }
      15 -> {
        return (target as EnterTvCodeDialog).requireView().findViewById<TextView>(RemoteR.id.changeDeviceButton)
      }
      18 -> {
        // True only when the location's view is OfferType.SVOD; every other value gives false.
        return if ((target as Location).view == OfferType.SVOD) {
          true
        } else {
          false
        }
      }
      else -> {
        return null
      }
    }
  }
}
