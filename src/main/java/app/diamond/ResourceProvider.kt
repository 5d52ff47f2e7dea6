/*
 * Returns a value picked by index from the stored target: styled sign-in text, views found by id,
 * a fragment argument, an offer-type flag, or an SSL certificate wrapper. Each branch casts target
 * to its own type. There is no null default: any index not listed, including 0, 1 and 4, treats
 * target as a CertificateValidator.Entry, so a target of another type throws ClassCastException
 * there.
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
import java.security.cert.X509Certificate
import java.util.regex.Pattern
import app.pin.PinCodeBaseFragment
import app.gaming.ui.EnterTvCodeDialog
import com.alrelio.raltetro.R as RemoteR
import app.login.ShortCodeFragment
import app.feed10.CertificateValidator
import utils.SpanFormatter

class ResourceProvider(@JvmField val index: Int, @JvmField val target: Any) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      2 -> {
        val fragment = target as ShortCodeFragment

        val url = fragment.registrationUrl
        val pattern = Pattern.compile("^https?://")
        val matcher = pattern.matcher(url)
        val cleanUrl = matcher.replaceAll("")
        val spannableString = SpannableString(cleanUrl)

        val color = ContextCompat.getColor(fragment.requireActivity(), R.color.color_accent)
        val foregroundColorSpan = ForegroundColorSpan(color)
        // The accent-colored span covers the whole stripped URL, from 0 to its length.
        // Exclusive-exclusive means text later inserted at either edge is not colored.
        spannableString.setSpan(
          foregroundColorSpan,
          0,
          cleanUrl.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Load the sign-in instructions text
        val instructions = fragment.getText(R.string.s_signin_short_code_instructions_message)

        return SpanFormatter.format(instructions, spannableString)
      }
      3 -> {
        return (target as ExpandedControllerActivity).findViewById<TextView>(CastR.id.ad_label)
      }
      5 -> {
        return (target as MoreInfoProgramView).findViewById<VerticalGridView>(R.id.moreinfo_actions)
      }
      7 -> {
        return (target as ChannelListView).findViewById<ImageButton>(R.id.channel_list_filter)
      }
      8 -> {
        return (target as PinCodeBaseFragment).requireView().findViewById<TextView>(R.id.descriptionTextView)
      }
      9 -> {
        // Both a missing arguments bundle and a missing key give an empty string instead of null.
        return (target as PlayerFragment).arguments?.getString(
          "com.alrelio.raltetro.ui.player.tv.instance_tag"
        ) ?: ""
      }
      10 -> {
        return (target as SectionView).findViewById<RecyclerView>(R.id.section_recycler_view)
      }
      11 -> {
        return (target as EnterTvCodeDialog).requireView().findViewById<TextView>(RemoteR.id.chooseDeviceTextView)
      }
      12 -> {
        return (target as HubsActivity).findViewById<PictureInGraphic>(R.id.picture_in_graphic)
      }
      14 -> {
        val kind = (target as Location).view
        // True for EST or SERIES; every other offer type gives false.
        return if (kind == OfferType.EST || kind == OfferType.SERIES) {
          true
        } else {
          false
        }
      }
      else -> {
        // The entry's certificate must be an X509Certificate, or the cast throws; the
        // SslCertificate wrapper is built from it.
        val cert = (target as CertificateValidator.Entry).certificate
        return SslCertificate(
          cert as X509Certificate
        )
      }
    }
  }
}
