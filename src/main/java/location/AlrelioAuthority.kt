/*
 * Opens feed items in external apps, web views, intents or on a remote box, starts in-app playback
 * after access checks, builds share links, and reads or changes wish-list state, all from one
 * singleton. playProgram sends app, game and unknown items to openDeepLink, live or stored
 * programs to startPlayback, and local applications to launchApplication, each wrapped in
 * AccessChecker.runChecked. openDeepLink picks a route from the current session type and tries the
 * resolved locations in order until one is handled, then tracks an analytics event and sometimes
 * writes a bookmark. Wish-list methods all go through the shared WishListManager instance, and the
 * nested rule adds the provider's token headers to outgoing requests.
 */
package location

import app.analytics.Analytics
import app.analytics.UserActionEvent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.alrelio.raltetro.R
import app.diamond.AuthManagementProvider
import app.diamond.AuthRule
import app.diamond.AuthUtils
import app.diamond.DeviceSession
import authority.showUnavailableMessage
import authority.startPlayback
import org.greenrobot.eventbus.EventBus as AppEventBus
import app.resources.BasePlayerHost as NetboxCastSession
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.SeriesData
import com.alrelio.raltetro.wishlist.network.WishListRequest
import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity
import com.alrelio.netbox.remotemediaclient.RemoteMediaClient
import deeplinks.DeepLinkLocations
import app.device2.SessionType as DeviceType
import app.feed7.LocalFeedRepository.Companion as DmsRepository
import dms.launchApplication
import events.LogoutEvent as ReportEvent
import events.WishListSyncEvent
import app.feed9.LocationRepository as BookmarkClient
import app.location.ImageAssetClient as FavoriteClient
import app.feed4.FeedClient
import app.tellavan.TellaVanManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.events.Logger2 as Logger
import okhttp3.Request
import app.personaldata.sync.PersonalDataManager
import app.common.CommonAppManager as PlatformInfo
import app.feed10.canPlayOn
import app.feed10.ProgramDetailsFormatter.findChannelForItem as channelOf
import app.feed10.ProgramDetailsFormatter.isAiringNow as isOnAir
import app.feed10.PlaybackHelper.resolveLocation
import app.gaming.GamingCallback
import app.player2.PlayerViewModel as PlaybackRequest
import app.player2.toPlayerType
import cast2.CastSessionManager.CastSessionHelper as RouteManager
import app.service.AccessChecker
import app.service.AuthoritiesService
import app.service.ServiceLocator as LocaleProvider
import service.PackageStoreOpener
import app.metadata.MetadataSource as ShareableEntity
import app.location.LocationRepository
import app.ui.clicks.findFragmentActivity
import app.settings.UrlOpener as WebViewHost
import wishlist.WishListManager
import wishlist.wishListStore
import java.util.Locale
import java.net.HttpURLConnection

/**
 * Both package maps are keyed by the lowercase provider key that openDeepLink derives from a
 * channel EPG id. The two maps hold different keys and packages, so a key can resolve on one
 * device class and not the other, and a missing key yields no package.
 */
object AlrelioAuthority : AuthoritiesService {

    // Provider key -> package of the provider's app on phones and tablets
    @JvmField
    val mobilePackageIds: Map<String, String> = mapOf(
        "acorn" to "com.acorn.tv",
        "amazonvideo" to "com.amazon.avod.thirdpartyclient",
        "britbox" to "uk.co.itv.britbox",
        "dazn" to "com.dazn",
        "disneyplus" to "com.disney.disneyplus",
        "filmzie" to "com.filmzie.platform",
        "francechannel" to "com.alrelio.uk.francechannel",
        "gaumontclassique" to "fr.gaumontvideo.gaumontclassique",
        "hayu" to "com.upst.hayu",
        "hopster" to "tv.platomedia.hopster",
        "netflix" to "com.netflix.mediaclient",
        "now" to "com.bskyb.nowtv.beta",
        "ocs" to "com.orange.ocsgo",
        "ocsgo" to "com.orange.ocsgo",
        "paramountplus" to "com.cbs.ca",
        "premieremax" to "fr.videofutur.premiere",
        "rakuten" to "tv.wuaki",
        "tubi" to "com.tubitv",
        "viva" to "fr.videofutur.viva",
        "warnermax" to "com.wbd.stream",
        "youtube" to "com.google.android.youtube",
        "wedo" to "ag.video_solutions.wedotv",
    )

    // Provider key -> package of the provider's app on TV devices
    @JvmField
    val tvPackageIds: Map<String, String> = mapOf(
        "acorn" to "com.acorntv.androidtv",
        "amazonvideo" to "com.amazon.amazonvideo.livingroom",
        "bbciplayer" to "bbc.iplayer.android",
        "dazn" to "com.dazn",
        "disneyplus" to "com.disney.disneyplus",
        "filmzie" to "com.filmzie.platform",
        "francechannel" to "com.alrelio.uk.francechannel",
        "gaumontclassique" to "fr.gaumontvideo.gaumontclassique",
        "netflix" to "com.netflix.ninja",
        "my5" to "com.channel5.my5",
        "now" to "com.bskyb.nowtv.beta",
        "ocs" to "com.orange.ocsgo",
        "ocsgo" to "com.orange.ocsgo",
        "paramountplus" to "com.cbs.ca",
        "premieremax" to "fr.videofutur.premiere",
        "rakuten" to "tv.wuaki.apptv",
        "tubi" to "com.tubitv",
        "viva" to "fr.videofutur.viva",
        "warnermax" to "com.wbd.stream",
        "youtube" to "com.google.android.youtube.tv",
        "wedo" to "ag.video_solutions.wedotv",
    )

    /**
     * Builds a user-action event for opening an external app and attaches the item so the event
     * carries its data; openDeepLink calls it from its deep-link, web-view and box paths.
     */
    fun trackExternalOpen(feedItem: FeedItem) {
        val event = UserActionEvent.Builder(Analytics.ConsentAction.openExternalApp)
        event.feedItem = feedItem
        Analytics.track(event)
    }

    fun openDeepLink(context: Context, locationContext: FeedItemLocationContext) {
        // Opening needs a FragmentActivity found from the context; any other context throws
        // UnsupportedOperationException before anything runs.
        val activity = findFragmentActivity(context)
            ?: throw UnsupportedOperationException("Invalid activity class")
        val feedItem = locationContext.feedItem
        val location = locationContext.locationRef
        // A game starts through the game handler that its playback URL names.
        if (location.isGame) return GamingCallback(activity, locationContext).invoke()
        // The work runs in the activity's lifecycle scope, so it may suspend on the location fetch
        // and is cancelled with the activity.
        activity.lifecycleScope.launch {
            // Non-app locations use one Location built from the item's playback URLs; app
            // locations fetch their deep-link locations, which can give several candidates that
            // are tried in order.
            val locations: List<Location> = if (location.type != "app") {
                listOf(
                    Location(playbackUrls = feedItem.playbackUrls)
                )
            } else {
                DeepLinkLocations.fetch(feedItem)
            }
            // A local device tries each candidate, screen-cast sessions only show a message, and
            // the box session sends the deep link remotely.
            when (RouteManager.currentSessionType(activity)) {
                DeviceType.Local -> {
                    // Each candidate tries its deep-link target first, then its web-view target,
                    // then its intent target; a failure moves on to the next candidate, and the
                    // first success returns from the coroutine.
                    for (candidate in locations) {
                        val deepLinkTarget = resolveLocation(candidate, PlaybackRequest.PlayerTarget.LocalDeepLink)
                        if (deepLinkTarget?.uri != null) {
                            val itemLocation = locationContext.locationRef
                            val uri = deepLinkTarget.uri?.let { Uri.parse(it) }
                            if (uri == null) {
                                Logger.debug("openDeepLink failed: no location")
                                continue
                            }
                            val isTv = PlatformInfo(activity).config.isTv
                            // The service id ends with the provider key, e.g. "..._<provider>app" or "..._<provider>tv"
                            val packageName = itemLocation.channelEpgId?.split('_')?.lastOrNull()?.let {
                                // Suffixes are stripped with "app" first and "tv" second, so
                                // "svc_FooApp" gives "fooapp" and then "foo", and "svc_footvapp"
                                // also gives "foo"; a null EPG id leaves the package null.
                                val key = it.lowercase(Locale.ROOT).removeSuffix("app").removeSuffix("tv")
                                (if (isTv) tvPackageIds else mobilePackageIds)[key]
                            }
                            // With no known package, the system chooser is shown for a VIEW intent
                            // on the URI; if starting it throws, the next candidate is tried.
                            if (packageName == null) {
                                val intent = Intent.createChooser(Intent("android.intent.action.VIEW", uri), null)
                                try {
                                    activity.startActivity(intent)
                                    // A bookmark is written only for app-type locations, only
                                    // after the start did not throw, and with zero for both
                                    // position values.
                                    if (itemLocation.type == "app") {
                                        TellaVanManager.updateBookmark(locationContext, candidate, 0L, 0)
                                    }
                                } catch (e: Exception) {
                                    Logger.error(e, "openDeepLink failed on [$uri]")
                                    continue
                                }
                            } else {
                                // On TV the leanback launch intent is requested, elsewhere the
                                // normal launch intent; a null result sends the user to the
                                // package's store page.
                                val launchIntent = if (isTv) {
                                    activity.packageManager.getLeanbackLaunchIntentForPackage(packageName)
                                } else {
                                    activity.packageManager.getLaunchIntentForPackage(packageName)
                                }
                                if (launchIntent != null) {
                                    // When the URI is non-empty, the launch intent becomes a VIEW
                                    // intent carrying it as data.
                                    if (uri.toString().isNotEmpty()) {
                                        launchIntent.setAction("android.intent.action.VIEW")
                                        launchIntent.setData(uri)
                                        // One TV package also gets a fixed source extra.
                                        if (packageName == "com.netflix.ninja") {
                                            launchIntent.putExtra("source", "30")
                                        }
                                    }
                                    try {
                                        activity.startActivity(launchIntent)
                                        if (itemLocation.type == "app") {
                                            TellaVanManager.updateBookmark(locationContext, candidate, 0L, 0)
                                        }
                                    } catch (e: ActivityNotFoundException) {
                                        // A missing launch target opens the package's store page,
                                        // and the candidate still counts as handled; any other
                                        // failure moves on to the next candidate.
                                        Logger.error(e, "openDeepLink failed on [$uri]")
                                        PackageStoreOpener.open(activity, packageName)
                                    } catch (e: Exception) {
                                        Logger.error(e, "openDeepLink failed on [$uri]")
                                        continue
                                    }
                                } else {
                                    PackageStoreOpener.open(activity, packageName)
                                }
                            }
                            // Reached after the chooser, the app or the store page was started, so
                            // the event is tracked and no later candidate is tried.
                            trackExternalOpen(feedItem)
                            return@launch
                        }
                        // A web target needs an activity that can host links; otherwise the
                        // candidate is skipped without trying its intent target.
                        val webTarget = resolveLocation(candidate, PlaybackRequest.PlayerTarget.LocalWebView)
                        if (webTarget?.uri != null) {
                            if (activity is WebViewHost) {
                                val locale = LocaleProvider.getInstance(activity).getLocale()
                                val titles = feedItem.titles
                                // The title is the first one whose key has the app locale's
                                // language, else the first title, else null. For example, with
                                // locale fr and titles en and fr, the fr value is picked. A null
                                // key is compared as an empty language tag.
                                val title = if (titles != null) {
                                    val match = titles.firstOrNull {
                                        locale.language == Locale(it.key ?: "").language
                                    }
                                    match?.value ?: titles.firstOrNull()?.value
                                } else {
                                    null
                                }
                                activity.openLink(activity, title, webTarget.uri, webTarget.jsExtensions)
                                trackExternalOpen(feedItem)
                                return@launch
                            }
                            continue
                        }
                        // An intent target needs an action, and its URI becomes intent data only
                        // when non-empty. A failed start is logged and the loop continues; success
                        // returns without tracking.
                        val intentTarget = resolveLocation(candidate, PlaybackRequest.PlayerTarget.LocalIntent)
                        if (intentTarget?.action != null) {
                            val url = intentTarget.uri
                            val action = intentTarget.action
                            val intent = if (!url.isNullOrEmpty()) {
                                Intent(action, Uri.parse(intentTarget.uri))
                            } else {
                                Intent(action)
                            }
                            try {
                                activity.startActivity(intent)
                                return@launch
                            } catch (e: Exception) {
                                Logger.error(e, "openDeepLink failed on [$intentTarget]")
                            }
                        }
                    }
                    // Reached only when every candidate failed or none resolved; TV devices get
                    // the box-worded message, others the local one.
                    val message = if (PlatformInfo(activity).config.isTv) {
                        R.string.s_deeplink_unavailable_netbox_message
                    } else {
                        R.string.s_deeplink_unavailable_local_message
                    }
                    showUnavailableMessage(context, context.getString(message))
                }
                // Screen-cast sessions cannot open deep links, so a message is shown and no
                // candidate is examined.
                DeviceType.Chromecast, DeviceType.SamsungSmartview, DeviceType.LgConnectSdk ->
                    showUnavailableMessage(
                        context,
                        context.getString(R.string.s_deeplink_unavailable_chromecast_message)
                    )
                DeviceType.Netbox -> {
                    // A remote client exists only when the current cast session is a connected
                    // NetboxCastSession whose player is a RemoteMediaClient; otherwise it stays
                    // null.
                    val castContext = RouteManager.createCastContext(activity)
                    val session = if (castContext != null) {
                        castContext.sessionManager?.currentSession
                    } else {
                        null
                    }
                    val mediaClient =
                        if ((session == null || session.isConnected) && session is NetboxCastSession) {
                            session.player as? RemoteMediaClient
                        } else {
                            null
                        }
                    // The first candidate that resolves to a box URI ends the loop, and the send
                    // happens only if a client exists.
                    for (candidate in locations) {
                        val target = resolveLocation(candidate, PlaybackRequest.PlayerTarget.Netbox) ?: continue
                        val url = target.uri ?: continue
                        if (mediaClient != null) {
                            // A failed send shows the box message. A successful send writes a
                            // bookmark against the first location, waits 200 ms, opens the
                            // remote-control screen and tracks the event.
                            val onSent: suspend (Boolean) -> Unit = { sent ->
                                if (!sent) {
                                    showUnavailableMessage(
                                        context,
                                        context.getString(R.string.s_deeplink_unavailable_netbox_message)
                                    )
                                } else {
                                    TellaVanManager.updateBookmark(locationContext, locations.firstOrNull(), 0L, 0)
                                    delay(200L)
                                    activity.startActivity(Intent(activity, NetboxRemoteControlActivity::class.java))
                                    trackExternalOpen(feedItem)
                                }
                            }
                            // The send is started with launch on the media client, so this
                            // coroutine returns before the result arrives.
                            mediaClient.launch {
                                onSent(mediaClient.sendDeepLink(url))
                            }
                        }
                        return@launch
                    }
                    // Shown when no candidate resolves to a box URI.
                    showUnavailableMessage(
                        context,
                        context.getString(R.string.s_deeplink_unavailable_netbox_message)
                    )
                }
            }
        }
    }

    override val client: FeedClient
        get() = FeedClient

    /**
     * Calls fetchCached for the request built with 0, replaces every store entry with an empty
     * map, then posts WishListSyncEvent on the default bus so subscribers see the change.
     */
    override fun clearWishList() {
        val store = WishListManager.getInstance().store
        store.fetchCached(WishListRequest(0), true)
        store.replaceAll(emptyMap<Any, Any>())
        AppEventBus.getDefault().post(WishListSyncEvent())
    }

    /**
     * Builds a share link whose single query parameter holds a second, inner query string.
     */
    override suspend fun getShareUri(
        context: Context,
        isSeries: Boolean,
        entity: ShareableEntity,
        location: FeedItemLocationAll,
    ): Uri? {
        // VOD locations use a one-element kind list, and scheduled events a two-element list that
        // adds catchup; every other type throws, which matches the types supportsLocation accepts.
        val kind = if (location.isVod) {
            "[\"vod\"]"
        } else {
            if (location.type != "scheduledevent") {
                throw UnsupportedOperationException("Sharing ${location.type} not supported")
            }
            "[\"scheduledevent\",\"catchup\"]"
        }
        // The id is the last path segment of the entity id, or empty when the id is null; an id
        // ending in /123 gives 123.
        val lastPathSegment = entity.id?.let { Uri.parse(it).lastPathSegment } ?: ""
        val params = mapOf(
            "provider" to "alrelio",
            "id" to Uri.encode(lastPathSegment),
            "service" to Uri.encode(location.channelEpgId ?: ""),
            "kind" to Uri.encode(kind),
        )
        // Series links use the key series, others program. The inner values are encoded once by
        // Uri.encode, and appendQueryParameter encodes the joined string again, so the inner = and
        // & appear escaped in the final link.
        val queryKey = if (isSeries) "series" else "program"
        val query = params.entries.map { "${it.key}=${it.value}" }.joinToString("&")
        return Uri.Builder()
            .scheme("https")
            .authority(context.getString(R.string.website_host))
            .path("/")
            .appendQueryParameter(queryKey, query)
            .build()
    }

    override suspend fun syncAccount() {
        PersonalDataManager.syncAll()
    }

    /**
     * An item is playable when its primary location is a scheduled event, VOD, app, game or
     * dmsapp; an item with no primary location is not playable.
     */
    override fun canPlay(program: FeedItem): Boolean {
        val location = program.findPrimaryLocation()?.locationRef
        return location != null &&
            (location.type == "scheduledevent" || location.isVod || location.type == "app" || location.isGame || location.type == "dmsapp")
    }

    override fun refreshWishList() {
        WishListManager.getInstance()
        // The getInstance result above is unused; the refresh goes through PersonalDataManager
        // with a request built with 0 and the flag true.
        PersonalDataManager.getInstance().refresh(WishListRequest(0), true)
    }

    override fun initTellaVan() {
        // Referencing the object runs its initializer on first access, and nothing else happens.
        TellaVanManager
    }

    override val favoriteClient: FavoriteClient
        get() = FavoriteClient

    override fun playProgram(
        context: Context,
        channel: Channel?,
        locationContext: FeedItemLocationContext,
        inSameGroupAction: Boolean,
        inWatchList: Boolean,
    ) {
        // App and game types open deep links with check flag true and false respectively, dmsapp
        // launches a local application, and every other type starts playback unless the item kind
        // is unknown.
        val location = locationContext.locationRef
        val feedItem = locationContext.feedItem
        if (location.type == "app") {
            AccessChecker.runChecked(context, feedItem, true) { openDeepLink(context, locationContext) }
            return
        }
        if (location.type == "game") {
            AccessChecker.runChecked(context, feedItem, false) { openDeepLink(context, locationContext) }
            return
        }
        if (location.type != "dmsapp") {
            if (feedItem.kind == "unknown") {
                AccessChecker.runChecked(context, feedItem, true) { openDeepLink(context, locationContext) }
                return
            }
            // StartOfProgram applies within the same group and LastPosition otherwise; live
            // content overrides this with LiveOrTimeshift below.
            var startMode = if (inSameGroupAction) {
                PlaybackRequest.StartMode.StartOfProgram
            } else {
                PlaybackRequest.StartMode.LastPosition
            }
            val type = location.type
            // && binds tighter than ||, so any channel counts as live, while a scheduled event
            // counts only outside a same-group action and while airing. For example, an airing
            // event with inSameGroupAction false becomes LiveOrTimeshift, and with true it keeps
            // StartOfProgram.
            if (type == "channel" || type == "scheduledevent" && !inSameGroupAction && isOnAir(location)) {
                startMode = PlaybackRequest.StartMode.LiveOrTimeshift
                val liveChannel = channelOf(location)
                val deviceType = RouteManager.currentSessionType(context)
                // When the channel cannot play on the current player type, playback never starts.
                // A visible channel shows a message on local or Chromecast sessions; hidden
                // channels and other sessions return silently. A null channel skips this check.
                if (liveChannel != null && !liveChannel.canPlayOn(deviceType.toPlayerType())) {
                    if (!liveChannel.isHidden) {
                        if (deviceType == DeviceType.Local) {
                            showUnavailableMessage(
                                context,
                                context.getString(R.string.s_playback_unavailable_local_message),
                                R.string.s_playback_unavailable_local_title
                            )
                            return
                        }
                        if (deviceType == DeviceType.Chromecast) {
                            showUnavailableMessage(
                                context,
                                context.getString(R.string.s_playback_unavailable_chromecast_message)
                            )
                            return
                        }
                    }
                    return
                }
            }
            // The check flag is false only for live or timeshift starts.
            AccessChecker.runChecked(context, feedItem, startMode != PlaybackRequest.StartMode.LiveOrTimeshift) {
                startPlayback(context, channel, locationContext, startMode, inWatchList)
            }
            return
        }
        // dmsapp items launch the locally known application keyed by the item id; with no entry,
        // nothing happens.
        val application = DmsRepository.feedItemsByKey[feedItem.id]
        if (application != null) {
            AccessChecker.runChecked(context, feedItem, true) { launchApplication(context, application) }
            return
        }
    }

    override val source: LocationRepository
        get() = LocationRepository

    /**
     * Accepts exactly the location kinds for which getShareUri builds a link instead of throwing.
     */
    override fun supportsLocation(location: FeedItemLocationAll): Boolean {
        return location.isVod || location.type == "scheduledevent"
    }

    override val bookmarkClient: BookmarkClient
        get() = BookmarkClient

    /**
     * The series id takes precedence. Without a series, only items of kind program are checked,
     * and the primary location's EPG id is passed as the service id, or null when absent.
     */
    override fun isInWishList(series: SeriesData?, program: FeedItem): Boolean {
        val serviceId = program.findPrimaryLocation()?.locationRef?.channelEpgId
        if (series != null) {
            return WishListManager.getInstance().isInWishList(series.id, "series", serviceId)
        }
        if (program.kind == "program") {
            return WishListManager.getInstance().isInWishList(program.id, "program", serviceId)
        }
        return false
    }

    /**
     * Checks only whether the store snapshot has a key equal to the series id, else the program
     * id; unlike isInWishList, it ignores kind and service id.
     */
    override fun hasWishListEntry(series: SeriesData?, program: FeedItem): Boolean {
        val manager = WishListManager.getInstance()
        val id = series?.id ?: program.id
        val store = manager.store
        if (id == null) {
            return false
        }
        return store.snapshot().containsKey(id)
    }

    /**
     * Returns false only when neither a series id nor a program id exists; otherwise it toggles
     * with type series or program and the primary EPG id, and returns true whatever the toggle
     * did.
     */
    override fun toggleFavorite(series: SeriesData?, program: FeedItem): Boolean {
        val id = series?.id ?: program.id ?: return false
        WishListManager.getInstance().toggle(id, if (series != null) "series" else "program", program.findPrimaryLocation()?.locationRef?.channelEpgId)
        return true
    }

    /**
     * Adds this provider's token to requests and can invalidate or wipe the stored credentials.
     */
    class NtgAuthInterceptor(authManagementProvider: AuthManagementProvider<*>) : AuthRule {
        val providerName: String = "alrelio"
        val provider: AuthManagementProvider<*> = authManagementProvider
        val sendBearerHeader: Boolean = true
        val sendTokenHeader: Boolean = true

        @Throws(AuthUtils.AuthException::class)
        override fun applyAuth(requestBuilder: Request.Builder) {
            // With no token, the provider's last error decides whether the session is logged out
            // before the AuthException is thrown.
            val token = AuthUtils.getToken(provider)
            if (token == null) {
                val error = provider.lastError
                val httpCode = error?.httpCode
                // Bad requests are only reported when they carry a meaningful error code
                val shouldReport = if (error != null && httpCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    error.errorCode > 0 && error.errorCode != 10505
                } else {
                    httpCode == HttpURLConnection.HTTP_UNAUTHORIZED
                }
                if (shouldReport) {
                    DeviceSession.getInstance().logout(ReportEvent(false, "ntgAuth interceptor: $error"))
                }
                throw AuthUtils.AuthException(error)
            }
            // Both flags are always true, so the token goes into both headers, and each header
            // call replaces any earlier value under that name.
            if (sendTokenHeader) {
                requestBuilder.header("Ntg-Auth-Token", token)
            }
            if (sendBearerHeader) {
                requestBuilder.header("Authorization", "Bearer $token")
            }
            // The marker header is removed so it does not go out with the request.
            requestBuilder.removeHeader("ntgAuthTokenNeeded")
        }

        override fun matches(providerName: String?): Boolean {
            // A null provider name matches this rule, as does alrelio; any other name does not.
            return providerName == null || providerName == this.providerName
        }

        override fun refresh() {
            provider.invalidate()
        }

        /**
         * Invalidates the provider, drops the in-memory auth data and cache, then removes the
         * persisted key; commit writes synchronously.
         */
        override fun clear() {
            val authProvider = provider
            authProvider.invalidate()
            authProvider.authData = null
            authProvider.cache.clear()
            val editor = authProvider.prefs.edit()
            editor.remove("auth_data_preferences_key")
            editor.commit()
        }
    }
}
