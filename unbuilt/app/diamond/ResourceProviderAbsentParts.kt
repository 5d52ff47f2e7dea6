/*
 * The branches of ResourceProvider whose owners the first commit does not hold at all: an app
 * store holder, a validation screen, a playback controls fragment, a remote device list and the
 * search grid's presenters. No file declares or creates them, so this waits in unbuilt/ while
 * ResourceProvider builds without them.
 */
package app.diamond

import android.content.Context
import android.net.http.SslCertificate
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.alrelio.raltetro.R as CastR
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.OfferType
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.custom.PictureInGraphic
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import com.alrelio.raltetro.ui.player.tv.PlayerFragment
import com.alrelio.raltetro.ui.section.SectionView
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import com.alrelio.raltetro.R
import devicelist.DeviceListFragment
import java.security.cert.X509Certificate
import java.util.regex.Pattern
import app.pin.PinCodeBaseFragment
import app.gaming.ui.EnterTvCodeDialog
import playback.ControlsFragment
import com.alrelio.raltetro.R as RemoteR
import searchpresenter.CardPresenter
import searchpresenter.HeaderPresenter
import searchpresenter.WidgetPresenter
import searchresult.SearchHeader
import searchresult.SearchResult
import searchscreen.SearchGridFragment
import searchwidget.SearchWidgetItem
import app.login.ShortCodeFragment
import store.AppStore
import app.feed10.CertificateValidator
import utils.SpanFormatter
import validation.ValidateFragment

/**
 * Each branch casts target to the type it needs, so a target of another type throws
 * ClassCastException, while an index with no branch of its own yields null.
 */
class ResourceProviderAbsentParts(@JvmField val index: Int, @JvmField val target: Any) : () -> Any? {

  /**
   * Each call does its work again; index 15 builds a new selector and adapter every time, so two
   * calls never share one adapter.
   */
  override fun invoke(): Any? {
    when (index) {
      0 -> {
        // Here target must be a Context, and the result is whatever AppStore.getInstance returns
        // for it.
        return AppStore.getInstance(target as Context)
      }
      1 -> {
        // requireView throws IllegalStateException while the fragment has no view, so this lookup
        // only succeeds between view creation and view destruction.
        return (target as ValidateFragment).requireView().findViewById<ProgressBar>(R.id.spinner)
      }
      6 -> {
        // It has the same view requirement as index 1, and the button is looked up again on every
        // call rather than kept.
        return (target as ControlsFragment).requireView().findViewById<AppCompatImageView>(R.id.forwardButton)
      }
      13 -> {
        // RemoteR is an alias of the same R class, so this id resolves like the ids above.
        return (target as DeviceListFragment)
          .requireView()
          .findViewById<ListRowView>(RemoteR.id.listRowView)
      }
      15 -> {
        // requireContext throws if the fragment is not attached, and it does so before any
        // presenter is built.
        val context = (target as SearchGridFragment).requireContext()
        // The selector hands each item the presenter registered for that item's class.
        val presenterSelector = androidx.leanback.widget.ClassPresenterSelector()
        // Presenters are registered per item class. The four result sizes differ only in the two
        // numbers passed to CardPresenter.create.
        presenterSelector.addClassPresenter(SearchResult.Large::class.java, CardPresenter.create(context, 4, 4))
        presenterSelector.addClassPresenter(SearchResult.Medium::class.java, CardPresenter.create(context, 1, 4))
        presenterSelector.addClassPresenter(SearchResult.Wide::class.java, CardPresenter.create(context, 0, 6))
        presenterSelector.addClassPresenter(SearchResult.Small::class.java, CardPresenter.create(context, 0, 2))
        presenterSelector.addClassPresenter(SearchHeader::class.java, HeaderPresenter())
        // Widget items are drawn with the search_widget layout, while headers get a plain
        // HeaderPresenter.
        presenterSelector.addClassPresenter(SearchWidgetItem::class.java, WidgetPresenter(R.layout.search_widget))
        // The adapter starts empty, and items added to it later are drawn through the selector
        // above.
        return androidx.leanback.widget.ArrayObjectAdapter(presenterSelector)
      }
    }
    // Every index without a branch ends here, including 2 to 5 and 7.
    return null
  }
}
