/*
 * Turns an entitlement fetch for one content item into an EntitlementResult that carries either a
 * failure reason or a stream description. resolve runs the call on the IO dispatcher and maps
 * errors to a reason using NTG info codes and the exception chain. On success it reworks the
 * stream URL in three steps: short-code resolution, optional host substitution from
 * HostRewriteConfig, then the URL lifecycle handler. errorDetail supplies the message for generic
 * entitlement failures.
 */
package app.entitlement

import android.content.Context
import app.diamond.AuthUtils
import app.feed10.EntitlementResult
import app.feed10.PlaybackUrlLifecycle
import app.feed10.ShortCodeInterceptor.Companion as ShortCodeViewModel
import com.alrelio.raltetro.entitlement.network.EntitlementManager as EntitlementService
import app.events.Logger2
import app.net.converter.findNtgError
import app.network.HttpError
import app.network.Plugin
import app.network.Result
import app.player2.HostRewriteConfig
import app.player2.PlayerViewModel
import com.alrelio.raltetro.entitlement.network.EntitlementResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.concurrent.CancellationException

object GemtvEntitlement : EntitlementSource {
    override val name = "gemtvEntitlement"

    override suspend fun resolve(
        context: Context,
        requestKey: String?,
        subscriberId: String?,
        sessionToken: String?,
        contentId: String?,
        channelOverride: String?,
        vuDrmToken: String?,
        customData: String?,
        plugin: Plugin?,
        episodes: List<*>?,
        lastPlayedEpisodeId: String?,
        playerTarget: PlayerViewModel.PlayerTarget,
    ): EntitlementResult? {
        // A thrown non-cancellation exception becomes null, which is reported as an ENTITLEMENT
        // failure with a null message because errorDetail(null) returns null.
        val f: Result<EntitlementResponse>? = try {
            withContext(Dispatchers.IO) {
                EntitlementService.fetchEntitlement(requestKey, subscriberId, sessionToken)
            }
        } catch (e: CancellationException) {
            Logger2.warn(e, "Entitlement cancelled")
            throw e
        } catch (e: Exception) {
            Logger2.error(e, "Entitlement failed")
            null
        }

        // Every non-success path returns here, so below this block f is smart-cast to
        // Result.Success and f.data is reachable.
        if (f !is Result.Success) {
            return if (f is Result.Error) {
                val ntgError = f.findNtgError()
                Logger2.debug("Entitlement ERROR: [${ntgError ?: f}]")
                when {
                    // Info codes are checked before the exception, so GEOLOCATION or SUBSCRIPTION
                    // wins over an invalid-parameter cause.
                    ntgError?.isInfoCode10208 == true -> EntitlementResult(
                        reason = EntitlementResult.Reason.GEOLOCATION,
                        message = "",
                    )
                    ntgError?.isInfoCode10206Or10220 == true -> EntitlementResult(
                        reason = EntitlementResult.Reason.SUBSCRIPTION,
                        message = "",
                    )
                    else -> {
                        val e = f.exception
                        // Only an AuthException whose direct cause is InvalidParamException gives
                        // AUTHENTICATION_PARAMETER; anything else falls to ENTITLEMENT.
                        if ((e as? AuthUtils.AuthException)?.cause is AuthUtils.InvalidParamException) {
                            EntitlementResult(
                                reason = EntitlementResult.Reason.AUTHENTICATION_PARAMETER,
                                message = "",
                            )
                        } else {
                            EntitlementResult(
                                reason = EntitlementResult.Reason.ENTITLEMENT,
                                message = errorDetail(f),
                            )
                        }
                    }
                }
            } else {
                EntitlementResult(
                    reason = EntitlementResult.Reason.ENTITLEMENT,
                    message = errorDetail(f),
                )
            }
        }

        val response: EntitlementResponse? = f.data
        var url = response?.streamUrl?.let { ShortCodeViewModel.resolveUrl(it) }
        with(HostRewriteConfig) {
            // The host is swapped for its mapped value or kept, so with map {cdn1 -> cdn2} a URL
            // on cdn1 moves to cdn2 while other hosts pass through; a URL okhttp cannot parse
            // stays unchanged.
            if (HostRewriteConfig.hostRewriteLoaded && !url.isNullOrBlank() && hostRewriteMap != null) {
                val httpUrl = url.toHttpUrlOrNull()
                if (httpUrl != null) {
                    val host = httpUrl.host
                    url =
                        httpUrl.newBuilder().host(hostRewriteMap!![host] ?: host).build().toString()
                }
            }
        }

        var urlLifecycle = PlaybackUrlLifecycle.fromSource(response?.urlLifecycle)
        if (url != null && urlLifecycle != null) {
            // If the handler returns null, the URL is kept and the lifecycle cleared, so the
            // result never reports a lifecycle that was not applied.
            url = PlaybackUrlLifecycle.handle(url, urlLifecycle, playerTarget) ?: run {
                urlLifecycle = null
                url
            }
        }

        // channelOverride becomes the fallback only when the response also carries a non-empty
        // laUrl.
        val fallbackLaUrl = if (channelOverride != null && !response?.laUrl.isNullOrEmpty()) {
            channelOverride
        } else {
            null
        }

        return EntitlementResult(
            contentId = contentId,
            url = url,
            fallbackLaUrl = fallbackLaUrl,
            laUrl = response?.laUrl,
            customData = response?.customData,
            lifecycle = urlLifecycle,
            source = episodes.orEmpty(),
            anchor = lastPlayedEpisodeId,
            extras = linkedMapOf("vuDrmToken" to response?.vuDrmToken),
        )
    }

    /**
     * Gives code:infoCode from the NTG error when found, else the HTTP status code as text; for
     * non-HTTP errors, successes or null it returns null.
     */
    fun errorDetail(f: Result<EntitlementResponse>?): String? {
        if (f is Result.Error && f.exception is HttpError) {
            return f.findNtgError()?.let { "${it.code}:${it.infoCode}" }
                ?: (f.exception as HttpError).statusCode.toString()
        }
        return null
    }
}
