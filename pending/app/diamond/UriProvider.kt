package app.diamond

import android.net.Uri
import android.view.View
import api.RemoteService
import com.egeniq.androidtvprogramguide.ProgramGuideGridView
import com.egeniq.androidtvprogramguide.item.ProgramGuideItemView
import com.alrelio.raltetro.ui.home.HubsActivity
import androidx.media3.common.Player
import utils.HttpClients

class UriProvider(@JvmField val index: Int, @JvmField val first: Any, @JvmField val second: Any) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      0 -> {
        val session = first as DeviceSession
        val uri = second as Uri
        val provider = session.preferences
        val queryParams = uri.getQueryParameterNames()
        for (queryParam in queryParams) {
          // Unlike the map variant, every parameter is forwarded. getQueryParameter gives only the
          // first, decoded value of a repeated name.
          provider.setAuthTag(queryParam, uri.getQueryParameter(queryParam))
        }
        return 2
      }
      1 -> {
        val url = first as kotlin.String
        val sopeToken = second as kotlin.String

        val clientBuilder = HttpClients.newBuilder(false, false)
        clientBuilder.c.add(HeaderInterceptor(false))
        val client = okhttp3.OkHttpClient(clientBuilder)
        val uri = Uri.parse(url).buildUpon().appendPath("v8").appendPath(sopeToken).build()
        val retrofitBuilder = retrofit2.Retrofit.Builder()
        retrofitBuilder.a = client
        retrofitBuilder.c(HttpClients.parseUrl(uri.toString()))
        retrofitBuilder.b(retrofit2.converter.moshi.MoshiConverterFactory.create())
        return retrofitBuilder.d().b(
          RemoteService::class.java
        )
      }
      2 -> {
        val player = first as Player

        val hubsActivity = second as HubsActivity

        // The player opens only while it is pending. Otherwise the call does nothing.
        if (player.isPending()) {
          hubsActivity.openPlayer(player, true)
        }
        return Unit
      }
      else -> {
        val epgView = first as ProgramGuideGridView<*>
        val programView = second as View
        val listener = epgView.D1
        // Without a listener the selection is dropped. programView must be a ProgramGuideItemView, or the cast
        // throws.
        if (listener != null) {
          listener.E((programView as ProgramGuideItemView<*>).getSchedule())
        }
        return Unit
      }
    }
  }
}
