package deeplink

import app.analytics.Analytics
import app.analytics.NavigateAction
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.util.ChannelIdParser
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.SeriesData
import com.alrelio.raltetro.deeplink.network.DeepLinkResponse
import com.alrelio.raltetro.deeplink.network.DeepLinkResult
import app.common.CommonAppManager
import app.ui.clicks.findActivity
import app.content2.SavedStateListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.regex.Pattern
import app.network.LoadResult
import app.events.Logger2
import app.metadata.MetadataFetch
import app.metadata.MetadataSource
import com.alrelio.raltetro.R
import app.service.AppRouter

/**
 * Manager for deep link based actions.
 */
object DeepLinkManager {

    /**
     * Matches runs of Unicode combining diacritical marks.
     */
    private val Basic: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")

    /**
     * Matches runs of anything other than lowercase ASCII letters and digits.
     */
    private val CleanupRegex: Pattern = Pattern.compile("[^a-z0-9]+")

    /**
     * A blank host disables the website, and tablets never get it whatever host is set.
     */
    fun isWebsiteConfigured(context: Context): Boolean =
        // A website host has to be set, and the feature is disabled on tablets
        context.getString(R.string.website_host).isNotBlank() &&
            !CommonAppManager(context).isTablet

    /**
     * Open the hub adequate for the current context and entity or feature
     * identifiers.
     *
     * Only supports opening a hub in the current activity context. The context
     * has thus to be an activity implementing
     * [SavedStateListener.openHubChannel]
     * or else the call will not be dispatched to the activity.
     *
     * @param context The activity context that owns opening a hub
     * @param channelId optional channel ID associated for the hub
     * @param channelHubData optional channel data for the channel hub
     * @param hubKey unique hub identifier
     * @param imageUrl the image URL ready to use
     * @param endpoint optional PlatformApiEndpoint for preserving endpoint information
     * @param feedItem optional FeedItem for preserving complete card data
     */
    fun openHub(
        context: Context,
        channelId: String?, // optional, for setting to the hub when created
        channelHubData: ArrayList<String>?, // optional, channel data for the channel hub
        hubKey: String?, // unique hub identifier
        imageUrl: String?,
        endpoint: PlatformApiEndpoint?,
        feedItem: FeedItem?
    ) {
        // Only open the hub in activities that can respond to it
        val parent = context.findActivity()
        (parent as? SavedStateListener)?.openHubChannel(
            bundleOf(
                "com.alrelio.raltetro.ui.home.open_hub_channel_id" to channelId,
                "com.alrelio.raltetro.ui.home.open_hub_channel_data" to channelHubData,
                "com.alrelio.raltetro.ui.home.open_hub_hub_key" to hubKey,
                "com.alrelio.raltetro.ui.home.open_hub_channel_hub_image_url" to imageUrl,
                "com.alrelio.raltetro.ui.home.open_hub_channel_hub_endpoint" to endpoint,
                "com.alrelio.raltetro.ui.home.open_hub_channel_hub_feed_item" to feedItem
            )
        ) ?: Logger2.warn("Cannot open hub, $context not a HubOpener")
    }

    /**
     * Handle a given deep link: resolve its asset, fetch the first matching
     * item and open it.
     */
    @SuppressLint("CheckResult")
    suspend fun handle(context: Context, deepLink: DeepLink) {
        // Get the deep link response, either from the server, locally for internal deep links
        val result: DeepLinkResult? = if (deepLink is ValueDeepLink && deepLink.internalDeepLink) {
            // For internal deep links, create a DeepLinkResult from the ValueDeepLink
            DeepLinkResult(
                deepLink.value,
                deepLink.kind?.let { listOf(it) },
                deepLink.channelId
            )
        } else {
            // For server deep links, resolve the asset through the service
            val assetResult: LoadResult<DeepLinkResponse> = try {
                // Server resolution runs on the IO dispatcher. Any thrown exception becomes an
                // error result, so handling stops quietly below instead of propagating.
                withContext(Dispatchers.IO) { ResolveAssetCoroutine(deepLink).invokeSuspend() }
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
            // Only a successful load carrying a result yields an id. Errors and empty data end
            // here.
            if (assetResult is LoadResult.Success) assetResult.data?.result else null
        }

        // The result is malformed, or we received no valid asset identifier
        val channelId = result?.id ?: return
        // An empty id stops handling just like a missing one, so the parser never sees an empty
        // string.
        if (channelId.isEmpty()) return

        // Derive the channel identifier to open the item with
        val parsed = ChannelIdParser.parse(channelId)

        // No details provider can be used for this asset type, we cannot
        // open the item
        val provider = AppRouter.getDetails(parsed) ?: return

        // Derive the possible kind identifiers that we can try and open the
        // item with. Both serializable and internal deep links may provide kind identifiers.
        val kinds = result.kind?.takeIf(List<Any>::isNotEmpty)
            ?: if (parsed.scheme()?.let { it in AppRouter.vodProviders } == true) {
                // Non-empty kinds from the result take priority. Otherwise a VOD scheme tries only
                // "vod".
                listOf("vod")
            } else {
                // The order is the order of attempts: "scheduledevent" is tried first, then
                // "catchup".
                listOf("scheduledevent", "catchup")
            }

        // Derive the possible channel identifiers to query the metadata with.
        // Both serializable and internal deep links may provide channel
        // identifiers.
        val channelIds = result.channelId?.let { listOf(it) } ?: when (parsed.scheme()) {
            "videofutur" -> listOf("channel://videofutur/videofutur")
            "post" -> listOf("channel://post/0")
            else -> null
        }

        // Return the first matching item from any of the kinds we support
        // providing the resolved channel identifier as context information.
        kinds.ifEmpty { return }.forEach { kind ->
            val item = try {
                // A failing fetch counts as no match, and the next kind is tried.
                provider.fetchLocations(channelId, kind, channelIds).firstOrNull()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled caller stops the loop rather than trying
                // further kinds.
                throw e
            } catch (e: Exception) {
                null
            }
            item?.let<FeedItem, Unit> {
                // Opening starts activities, so it must run on the main thread.
                withContext(Dispatchers.Main) {
                    HandleDeepLinkCoroutine(deepLink, it, context).invokeSuspend()
                }
                // Returns from handle, so later kinds are never tried once an item opens. If no
                // kind yields an item, nothing opens and nothing is reported.
                return
            }
        }

    }

    /**
     * Share the given content through a chooser, using a deep link URI
     * built for it.
     */
    suspend fun share(context: Context, seriesData: SeriesData?, feedItem: FeedItem?, location: FeedItemLocationAll?) {
        // Resolve the metadata source from either of the provided items
        val source: MetadataSource = seriesData ?: feedItem ?: return

        // Retrieve the metadata program of the source
        val program: MetadataProgram = withContext(Dispatchers.IO) { MetadataFetch.fetchPrograms(source, null).first } ?: return

        // Generate the item to share depending upon the possibility to generate a deep link
        val title = program.title ?: ""
        val assetName = context.getString(R.string.s_app_name)
        // Series data wins over the feed item both as source and here. Detailed is true whenever
        // it is given, even alongside a feed item.
        val detailed = seriesData != null

        // Generate the appropriate deep link URI to share
        val item: Uri = AppRouter.getShareLinkBuilder(source)
            ?.getShareUri(context, detailed, source, location ?: return) ?: return

        // Construct the deep link URI for the item, tag this with the Android source
        val uri = item.buildUpon().appendQueryParameter("origin", "Android").build().toString()

        // Use Android conventions for the application title/subject headers
        Logger2.info("Sharing '$title' with url: $uri")
        // Subject and title use the same string. The text is the message, a blank line, then the
        // URI tagged with origin=Android.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.s_share_action_subject, title, assetName))
            .putExtra(Intent.EXTRA_TITLE, context.getString(R.string.s_share_action_subject, title, assetName))
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.s_share_action_text, title, assetName) + "\n\n" + uri)

        // Start the chooser on the main thread
        withContext(Dispatchers.Main) {
            // The chooser has no title.
            ShareIntentLauncher(context, Intent.createChooser(intent, null)).invokeSuspend()
        }
        // Report the share action
        NavigateAction(Analytics.ConsentAction.share).also {
            // Tracked only after the chooser starts, with the feed item even when series data was
            // shared. Either value may be null.
            it.feedItem = feedItem
            it.location = location
            Analytics.track(it)
        }
    }

}

/**
 * Concrete launcher helper, used to start the chooser.
 */
@Suppress("RedundantSuspendModifier")
private class ShareIntentLauncher(val context: Context, val intent: Intent) {

    suspend fun invokeSuspend() {
        context.startActivity(intent)
    }

}
