/*
 * The branches of DataProvider whose owners the first commit does not hold at all: a validation
 * screen, a session screen and its task, a metadata formatter, tile metrics, a remote device list
 * and its adapter, and a search grid. No file declares or creates them, so this waits in unbuilt/
 * while DataProvider builds without them.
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
import deviceadapter.DeviceAdapter
import devicelist.DeviceListFragment
import java.text.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.pin.PinCodeBaseFragment
import app.gaming.ui.EnterTvCodeDialog
import playback.MetadataFormatter
import com.alrelio.raltetro.R as RemoteR
import searchscreen.SearchGridFragment
import session.SessionScreen
import session.SessionTask
import app.login.SignInFragment
import app.login.ResetPasswordFragment
import com.alrelio.raltetro.R as TilesR
import tiles.TileMetrics
import validation.ValidateFragment

class DataProviderAbsentParts(@JvmField val index: Int, @JvmField val target: Any) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      1 -> {
        return (target as ValidateFragment).requireView().findViewById<AppCompatButton>(R.id.buttonValidate)
      }
      3 -> {
        val screen = target as SessionScreen
        // SessionTask runs on the main thread inside the screen's scope, so cancelling that scope
        // cancels it.
        screen.scope().launch(Dispatchers.Main, block = SessionTask(screen, null))
        return Unit
      }
      6 -> {
        return (target as MetadataFormatter).context.getString(R.string.join_separator)
      }
      13 -> {
        return (target as TileMetrics)
          .context
          .resources
          .getInteger(TilesR.integer.tile_image_landscape_16_9_width_px)
      }
      16 -> {
        return (target as DeviceAdapter.ViewHolder).contentView.findViewById<TextView>(RemoteR.id.itemTextView)
      }
      17 -> {
        return (target as DeviceListFragment)
          .requireView()
          .findViewById<View>(RemoteR.id.loading)
      }
      19 -> {
        return (target as SearchGridFragment).getString(
          R.string.fragment_grid_tag
        )
      }
    }
    return null
  }
}
