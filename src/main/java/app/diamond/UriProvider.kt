/*
 * Runs one of four actions, chosen by index, on the stored first and second values, each cast to
 * the type its branch needs. Index 0 copies a URI's query parameters into the session preferences.
 * Index 1 builds a RemoteService client, and index 2 opens a ready player. Any other index passes
 * a program's schedule to the grid's listener.
 */
package app.diamond

import android.net.Uri
import android.view.View
import api.RemoteService
import com.egeniq.androidtvprogramguide.ProgramGuideGridView
import com.egeniq.androidtvprogramguide.item.ProgramGuideItemView
import com.alrelio.raltetro.ui.home.HubsActivity
import player.Player2
import app.feed10.HttpClientProvider as HttpClients

class UriProvider(@JvmField val index: Int, @JvmField val first: Any, @JvmField val second: Any) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      0 -> {
        val session = first as DeviceSession
        val uri = second as Uri
        val provider = session.preferences
        val queryParams = uri.getQueryParameterNames()
        for (queryParam in queryParams) {
          // getQueryParameterNames gives each name once, so a repeated name is written once, with
          // its first value.
          provider.setAuthTag(queryParam, uri.getQueryParameter(queryParam))
        }
        return 2
      }
      1 -> {
        val url = first as kotlin.String
        val sopeToken = second as kotlin.String

        val clientBuilder = HttpClients.newClientBuilder(false, false)
        clientBuilder.interceptors().add(AuthInterceptor(false))
        val client = clientBuilder.build()
        // The token becomes an encoded path segment after v8; for example, a base ending in /api
        // gives /api/v8/ followed by the token.
        val uri = Uri.parse(url).buildUpon().appendPath("v8").appendPath(sopeToken).build()
        val retrofitBuilder = retrofit2.Retrofit.Builder()
        retrofitBuilder.client(client)
        retrofitBuilder.baseUrl(HttpClients.withTrailingSlash(uri.toString()))
        retrofitBuilder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
        return retrofitBuilder.build().create(
          RemoteService::class.java
        )
      }
      2 -> {
        val player = first as Player2

        val hubsActivity = second as HubsActivity

        // A player that is not ready is skipped, and Unit is returned either way.
        if (player.isReady()) {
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
