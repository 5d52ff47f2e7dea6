/*
 * Ties a session URL to player events. A start event cancels any pending timer and sends one GET
 * to the URL with a "teardown" path segment. A stop event starts a Timer that GETs the "keepalive"
 * path every heartbeat interval. The nested factory serves only the local player and resolves its
 * playback URL from a single unfollowed redirect; everything draws on one lazily created, shared
 * client builder.
 */
package app.player2

import android.net.Uri
import app.common.HttpGet
import app.events.Logger2
import app.network.Duration
import app.feed10.HttpClientProvider
import okhttp3.OkHttpClient
import com.alrelio.player.common.Player2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import app.feed10.PlaybackUrlLifecycle
import java.util.TimerTask
import java.util.Timer

class BroadpeakSession(private val duration: Duration, private val sessionUrl: String) : PlayerListener {

	private var keepAliveTimer: Timer? = null

	/**
	 * Built from the companion's shared builder, so every session starts from the same lazily
	 * created configuration.
	 */
	private val httpClient: OkHttpClient = clientConfig.value.build()

	override fun onPlaybackStarted(player: Player2) {
		keepAliveTimer?.cancel()
		val teardownUrl = Uri.parse(sessionUrl)
			.buildUpon()
			.appendPath("teardown")
			.build().toString()
		HttpGet.get(teardownUrl, httpClient)
	}

	override fun onPlaybackStopped(player: Player2) {
		// Cancelling before creating a new Timer keeps at most one timer per session.
		keepAliveTimer?.cancel()
		val delay = duration.durationMs
		keepAliveTimer = Timer().apply {
			// The first run waits one heartbeat and then repeats at that period; a 30000 ms
			// heartbeat gives requests at 30 s, 60 s, 90 s and so on.
			scheduleAtFixedRate(object : TimerTask() {
				override fun run() {
					val keepAliveUrl = Uri.parse(sessionUrl)
						.buildUpon()
						.appendPath("keepalive")
						.build().toString()
					HttpGet.get(keepAliveUrl, httpClient)
				}
			}, delay, delay)
		}
	}

	class BroadpeakSessionFactory : PlayerRepository {

		override suspend fun getPlaybackUrl(uri: String, target: PlayerViewModel.PlayerTarget): String? {
			if (target == PlayerViewModel.PlayerTarget.LocalPlayer) {
				return RedirectResolver().resolveRedirectLocation(uri)
			}
			Logger2.warning("No broadpeak session for distant players")
			return null
		}
		override fun getPlaybackHandle(uri: String, target: PlayerViewModel.PlayerTarget, urlLifecycle: PlaybackUrlLifecycle): BroadpeakSession? {
			if (target == PlayerViewModel.PlayerTarget.LocalPlayer) {
				// A null, zero or negative heartbeat yields no session, so a timer is never
				// scheduled with a non-positive period.
				if (urlLifecycle.heartbeat != null && urlLifecycle.heartbeat > Duration.ZERO) {
					return BroadpeakSession(urlLifecycle.heartbeat, uri)
				}
			}
			return null
		}
	}

	internal class RedirectResolver {

		suspend fun resolveRedirectLocation(url: String): String? {
			val httpClientBuilder = clientConfig.value
			// Redirects are switched off on the shared builder so that the 3xx response itself
			// comes back, not its target.
			httpClientBuilder.followRedirects(false)
			val httpClient = httpClientBuilder.build()
			val request = Request.Builder().url(url).build()
			@Suppress("UNCHECKED_CAST")
			val response = withContext(Dispatchers.IO, RedirectResponseFetcher(httpClient, request, null) as suspend CoroutineScope.() -> Response)
			// Only 300 to 303, 307 and 308 count; a 302 with a Location header returns that
			// header, while 200 or 304 logs a warning and returns null.
			if (response.code == 307 ||
				response.code == 308 || response.code in 300..303) {
				// @formatter:off
				val location = response.header("Location")
					.takeUnless { it.isNullOrBlank() }
					?: run { Logger2.info("Missing redirect location for this broadpeak session"); null }
				// @formatter:on
				response.close()
				return location
			}
			Logger2.warning("No broadpeak session for this URL")
			response.close()
			return null
		}
	}

	companion object {
		/**
		 * Built once on first use.
		 */
		private val clientConfig = lazy { HttpClientProvider.buildClient(false, false) }

		/** The same shared client builder, for the redirect lookup's coroutine frame. */
		val redirectClientConfig get() = clientConfig
	}

}
