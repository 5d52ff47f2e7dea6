/*
 * Keeps the Android TV home-screen recommendation rows in step with the app's content feed,
 * running as a WorkManager job. sync checks that the device supports this and enqueues one unique
 * job. When the job starts, the worker observes the login state; LoginStateHandler then either
 * loads the rows for the configured hub key or launches an empty update. parseFeed turns feed
 * sections into TvMediaCollection and TvMediaMetadata records. updateDatabase compares these with
 * the stored ones, removes stale entries from the database and TvChannelManager, stores the rest
 * and publishes each collection. clearState releases the rows, cancels any running update and
 * completes the work; onStopped and onUnregistered both lead to it.
 */
package com.alrelio.tv

import com.alrelio.raltetro.R
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.core.MainApplication
import app.tile.TileDataPresenter
import com.google.common.util.concurrent.ListenableFuture
import com.alrelio.raltetro.base.data.model.MetadataProgram
import com.alrelio.raltetro.base.data.model.PriceOption
import app.common.CommonAppManager
import app.diamond.GuestRegistrationListener
import app.diamond.GuestRegistrationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.events.Logger2 as Logger
import app.login2.LoginStateManager
import app.service.AppRouter
import app.metadata.MetadataFetch.Companion.fetchPrograms
import card.PerAssetLocations
import card.cheapestPerType
import app.feed10.ProgramDetailsFormatter
import app.feed10.PlaybackHelper
import app.feed10.PlaybackUrlSelector
import app.feed10.loadArtwork
import app.player2.PlayerViewModel
import avenues.AvenueListPresenter
import avenues.WidgetStatusTracker
import app.dms.session.DmsSettingsManager
import app.tile.TileImage as ContentType
import app.resources5.SynchronizerCallbacks
import app.resources5.SynchronizerLoginObserver
import app.resources5.TvChannelManager
import app.resources5.TvMediaCollection
import app.resources5.TvMediaMetadata
import app.home.WidgetData
import java.text.NumberFormat
import java.util.Currency
import java.util.regex.Pattern

/**
 * Recommendation synchronizer.
 */
class TvMediaSynchronizer(context: Context, params: WorkerParameters) : ListenableWorker(context.applicationContext, params) {

    /**
     * Coroutine for the current update. clearState cancels it, and LoginStateHandler stores its
     * empty clean-up job here so that a stop can cancel that job too.
     */
    var syncJob: Job? = null
    /**
     * Completer of the future that startWork returns. clearState sets it to success once and then
     * nulls it, so a later clearState does not complete the work again. onStopped nulls it first,
     * so a stopped run is not reported as a success.
     */
    var completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>? = null

    /**
     * Created by LoginStateHandler only when a hub key is configured; clearState detaches its view
     * before destroying it.
     */
    var recommendationRows: AvenueListPresenter? = null
    var rowsPublisher: WidgetStatusTracker? = null

    /**
     * Registered in startWork with observeForever, so it keeps receiving updates until
     * removeObserver is called in onStopped, onUnregistered or LoginStateHandler.run.
     */
    val loginStateObserver = SynchronizerLoginObserver(this, context)
    /**
     * Uses the main dispatcher because LiveData observers may only be added or removed on the main
     * thread; the SupervisorJob keeps one failed coroutine from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override fun onStopped() {
        // Launched on the main scope because removeObserver must run on the main thread.
        scope.launch {
            LoginStateManager.stateLiveData.removeObserver(loginStateObserver)
        }
        completer = null
        clearState()
    }
    /**
     * WorkManager calls startWork on the main thread, which observeForever requires. The returned
     * future stays pending until clearState sets the completer.
     */
    override fun startWork(): ListenableFuture<ListenableWorker.Result> = CallbackToFutureAdapter.getFuture { completer ->
        this.completer = completer
        LoginStateManager.stateLiveData.observeForever(loginStateObserver)
    }

    /** Releases the rows, completes the work and restarts the login state manager if needed. */
    fun clearState() {
        // Cancelled first so that a running update does not outlive the state released below.
        syncJob?.cancel()
        syncJob = null
        // The view is detached before destroy, so the presenter stops calling back into
        // SynchronizerCallbacks.
        recommendationRows?.view = null
        recommendationRows?.destroy()
        recommendationRows = null
        rowsPublisher?.clearDisposables()
        rowsPublisher?.reset()
        rowsPublisher = null
        // Completes the startWork future. It does nothing when onStopped or an earlier call has
        // already nulled the completer.
        completer?.set(ListenableWorker.Result.success())
        completer = null
        // Runs on the main thread after the work is completed. The LoginStateManager is stopped
        // and restarted only when isFeatureEnabled is false.
        scope.launch {
            MainApplication.getInstance()
            if (!MainApplication.getInstance().isFeatureEnabled) {
                LoginStateManager.stop()
                LoginStateManager.restart()
            }
        }
    }

    /**
     * Called from RefreshCallback when guest credentials arrive. It stops observing login state,
     * then releases the rows and completes the work as a success.
     */
    fun onUnregistered() {
        scope.launch {
            LoginStateManager.stateLiveData.removeObserver(loginStateObserver)
        }
        clearState()
    }

    companion object {

        var sharedSyncJob: Job? = null

        /**
         * Returns true only when four checks pass, in this order: an Android TV device, API level
         * 26 (O) or higher, a non-blank website_host string, and at least one broadcast receiver
         * for the TV INITIALIZE_PROGRAMS action. Each failed check logs its reason and returns
         * false. On Android 11 and later the receiver query sees only packages visible to this
         * app, which is what the lint suppression concerns.
         */
        @SuppressLint("QueryPermissionsNeeded")
        fun isSupported(context: Context): Boolean {
            if (!CommonAppManager(context).config.isAndroidTv) {
                Logger.log("Cannot run Recommendation synchronizer: not an AndroidTV device")
                return false
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Logger.log("Cannot run Recommendation synchronizer: API version too low")
                return false
            }

            val host = context.getString(R.string.website_host)
            if (host.isBlank()) {
                Logger.log("Cannot run Recommendation synchronizer: unknown host")
                return false
            }

            // API 33 added the ResolveInfoFlags overload and deprecated the int-flags one, hence
            // the version branch; both branches pass no flags.
            @Suppress("DEPRECATION")
            val receivers = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.queryBroadcastReceivers(Intent("android.media.tv.action.INITIALIZE_PROGRAMS"),
                    PackageManager.ResolveInfoFlags.of(0)
                )
            } else {
                context.packageManager.queryBroadcastReceivers(Intent("android.media.tv.action.INITIALIZE_PROGRAMS"), 0)
            }
            if (receivers.isEmpty()) {
                Logger.log("Cannot run Recommendation synchronizer: no INITIALIZE_PROGRAMS receiver")
                return false
            }

            return true
        }

        /**
         * Enqueues a one-time run that needs a connected network, under a unique name equal to the
         * class name. With KEEP, a request made while that work is still enqueued or running is
         * dropped, so repeated sync calls do not stack up runs.
         */
        fun scheduleSync(context: Context) {
            val constraints = Constraints.Builder().apply {
                setRequiredNetworkType(NetworkType.CONNECTED)
            }.build()
            val runSync = OneTimeWorkRequest.Builder(TvMediaSynchronizer::class.java).apply {
                setConstraints(constraints)
            }.build()
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(TvMediaSynchronizer::class.java.name, ExistingWorkPolicy.KEEP, runSync)

        }

        /**
         * Builds one TvMediaCollection for each SectionData widget that has an id and at least one
         * usable item, and collects all their items into one flat metadata list. Other widgets,
         * sections without an id, empty sections and sections whose items all drop out yield no
         * collection.
         */
        suspend fun parseFeed(context: Context, feed: List<WidgetData<*>>): FeedParseResult {
            val metadata = ArrayList<TvMediaMetadata>()
            val creditSeparator = context.getString(R.string.names_separator)
            val unknownTranslation = context.getString(R.string.s_common_unknown_programme)
            // Created once in the default locale and reused for every price; its currency is reset
            // before each format.
            val currencyFormat = NumberFormat.getCurrencyInstance()

            val collections = feed.mapNotNull rows@{ widget ->
                if (widget !is WidgetData.SectionData) {
                    return@rows null
                }
                val collectionId = widget.section.id ?: return@rows null
                val rowItems = widget.items
                if (rowItems.isNullOrEmpty()) {
                    return@rows null
                }

                // Portrait rows use 2:3 images, the other rows 16:9 images
                val style = widget.section.getTileSource()
                // Any tile source other than "portrait" or "portrait.big" takes the 16:9 branch.
                // The aspect ratio value, 0 or 4, is passed unchanged into TvMediaMetadata.
                val (aspectRatio, imageWidth, imageHeight) = if (style != "portrait" && style != "portrait.big") {
                    Triple(
                        0,
                        context.resources.getInteger(R.integer.metadata_image_16_9_xlarge_width_px),
                        context.resources.getInteger(R.integer.metadata_image_16_9_xlarge_height_px)
                    )
                } else {
                    Triple(
                        4,
                        context.resources.getInteger(R.integer.metadata_image_2_3_large_width_px),
                        context.resources.getInteger(R.integer.metadata_image_2_3_large_height_px)
                    )
                }

                // The title falls back to an empty string when the widget has none.
                val collection = TvMediaCollection(collectionId, widget.title ?: "", null, null)
                // An item is skipped when its feed item has no id or fetchPrograms returns no
                // program. Below, a detailedProgram field wins over the matching program field
                // wherever both exist.
                val items = rowItems.mapNotNull items@{ item ->
                    val entry = item.originalLocationContext
                    val location = entry.locationRef
                    val feedItem = entry.feedItem
                    val contentId = feedItem.id ?: return@items null
                    val product = feedItem.seriesData

                    val (program, detailedProgram) = fetchPrograms(feedItem, product)
                    if (program == null) {
                        return@items null
                    }

                    val guidance = detailedProgram?.parentalGuidance ?: program.parentalGuidance
                    val rating = guidance?.resolveRating(context, false)
                    val age = rating?.minimumAge
                    // Only the USA_PR system is mapped, label by label; an unknown label or any
                    // other system gives null. Example: label "PG-13" becomes "US_MV.PG13".
                    val usRating = if (rating?.system == "USA_PR") {
                        when (rating?.label) {
                            "G" -> "US_MV.G"
                            "PG" -> "US_MV.PG"
                            "PG-13" -> "US_MV.PG13"
                            "R" -> "US_MV.R"
                            "NC-17" -> "US_MV.NC17"
                            "TV-Y" -> "US_TV.Y"
                            "TV-Y7" -> "US_TV.Y7"
                            "TV-G" -> "US_TV.G"
                            "TV-PG" -> "US_TV.PG"
                            "TV-14" -> "US_TV.14"
                            "TV-MA" -> "US_TV.MA"
                            else -> null
                        }
                    } else {
                        null
                    }
                    // Null entries drop out. Example: a USA_PR "PG-13" rating with minimum age 13
                    // gives US_MV.PG13, FR_DVB.13 and DVB.13. Age 0 gives only FR_DVB.U, and no
                    // age leaves only the US value, if any.
                    val ratings = listOfNotNull(
                        usRating,
                        if (age != null && age < 4) "FR_DVB.U" else null,
                        if (age != null && age >= 4) "FR_DVB.$age" else null,
                        if (age != null && age >= 4) "DVB.$age" else null
                    )
                    val isSeries = if (item.kind == ContentType.SERIES) 1 else 0

                    // A purchase link is only given when the user isn't entitled yet
                    val action = PlaybackHelper.createPlaybackData(
                        PlaybackUrlSelector.selectPlaybackUrl(feedItem.playbackUrls, PlayerViewModel.PlayerTarget.TvLauncher),
                        PlayerViewModel.PlayerTarget.TvLauncher
                    )
                    // Counts as entitled only when the entitlement parameter is exactly Boolean
                    // true; a missing value or the string "true" does not count.
                    val entitled = action?.parameters?.get("entitlement") == true
                    val purchaseLink = if (!entitled && action != null) action.url else null

                    val channel = ProgramDetailsFormatter.findChannelForItem(location)
                    // Name and logo are kept only as a pair: a channel without a loadable logo
                    // contributes neither.
                    val (channelName, channelLogo) = if (channel != null) {
                        val logo = channel.loadArtwork(context)
                        if (logo != null) {
                            Pair(channel.name, logo)
                        } else {
                            Pair(null, null)
                        }
                    } else {
                        Pair(null, null)
                    }

                    // Offers are looked up only for transactional locations. The lookup uses the
                    // series product when the feed item has one, and the feed item itself
                    // otherwise.
                    val offers = if (location.isTransactional) {
                        if (product != null) {
                            PerAssetLocations.fetchLocationsForAsset(product)
                        } else {
                            PerAssetLocations.fetchLocations(feedItem)
                        }
                    } else {
                        null
                    }

                    // Show the cheapest price option
                    val price = if (offers != null) {
                        // Picks the lowest amount across the per-type cheapest entries and skips
                        // entries without a price option. The strict comparison keeps the first of
                        // equal amounts. Example: amounts 4.99, 2.99 and 2.99 keep the first 2.99.
                        var cheapest: PriceOption? = null
                        for (priceEntry in cheapestPerType(offers)) {
                            val option = priceEntry.priceOption ?: continue
                            val current = cheapest
                            if (current == null || option.amount < current.amount) {
                                cheapest = option
                            }
                        }
                        val best = cheapest
                        if (best != null) {
                            try {
                                // Currency.getInstance throws for an unknown currency code; any
                                // failure falls back to the option's own display text.
                                currencyFormat.currency = Currency.getInstance(best.currency)
                                currencyFormat.format(best.amount)
                            } catch (e: Throwable) {
                                best.display
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                    // The series product id, when present, replaces the item id, so items with the
                    // same series data share one id. updateDatabase matches stored items against
                    // this id.
                    val id = product?.id ?: contentId
                    val title = detailedProgram?.title ?: program.title ?: unknownTranslation
                    val duration = location.getEffectiveDuration().millis
                    val genres = detailedProgram?.genres?.value ?: program.genres?.value
                    // The first four characters of the release date are read as the year; for
                    // example, "2019-05-01" gives 2019. If the detailed date yields no number, the
                    // program's date is tried.
                    val year = detailedProgram?.releaseDate?.take(4)?.toIntOrNull() ?: program.releaseDate?.take(4)?.toIntOrNull()
                    // Uses the detailed program's director names when there are any, otherwise the
                    // program's, joined with the localized separator. The result is null when
                    // neither has a name.
                    val directors = detailedProgram?.getCreditNames(2, "Director")?.takeIf { it.isNotEmpty() }
                        ?.joinToString(creditSeparator)
                        ?: program.getCreditNames(2, "Director").takeIf { it.isNotEmpty() }
                            ?.joinToString(creditSeparator)
                    val description = detailedProgram?.synopsisText ?: program.synopsisText
                    // Searches the detailed program's image list for an image without text,
                    // falling back to the program's list when the detailed one is null. It then
                    // asks the router options for a URL at the row's width and height.
                    val imageUri = TileDataPresenter.NoTextImages.findNoTextImage(detailedProgram?.images ?: program.images)
                        ?.let { AppRouter.getOptions(feedItem)?.getImageUrl(context, it, imageWidth, imageHeight) }
                        ?.let { Uri.parse(it) }
                    val purchaseUri = purchaseLink?.let { Uri.parse(it) }
                    val channelLogoUri = channelLogo?.let { Uri.parse(it) }
                    // Keeps only letters, digits and spaces
                    val searchTitle = Pattern.compile("[^A-Za-z0-9 ]").matcher(title).replaceAll("")

                    // The searchTitle passed here keeps only ASCII letters, digits and spaces, so
                    // "Amélie: Part 2" becomes "Amlie Part 2".
                    TvMediaMetadata(
                        id, collection.id, title, searchTitle, directors, year, duration, null,
                        ratings, genres, description, null, imageUri, purchaseUri, channelName,
                        channelLogoUri, aspectRatio, false, false, isSeries, location.channelInternalId,
                        location.type, price, null
                    )
                }

                // A section whose items all dropped out is discarded and adds nothing to metadata,
                // so every returned item belongs to a returned collection.
                if (items.isEmpty()) {
                    null
                } else {
                    metadata.addAll(items)
                    collection
                }
            }

            return FeedParseResult(metadata, collections)
        }
        /**
         * Synchronized on the companion object, which is the same lock updateDatabase holds while
         * it rewrites the database.
         */
        @Synchronized
        fun sync(context: Context) {
            // Should this device support recommendations?
            if (!isSupported(context)) {
                return
            }

            // Enqueue a work (in case not doing it already)
            scheduleSync(context)
        }




        /**
         * Parses outside the lock because parseFeed suspends, then does the whole compare, store
         * and publish under the companion lock. An empty feed removes every stored item and
         * collection and publishes nothing.
         */
        suspend fun updateDatabase(context: Context, feed: List<WidgetData<*>>) {
            val db = TvMediaDatabase.getInstance(context)
            val parsed = parseFeed(context, feed)

            //Ensure that the db of saved items is synchronised
            synchronized(this) {
                // remove media no longer in the feed
                val contentIdList = parsed.metadata.map { it.id }

                val databaseMetadataList = db.collectionDao.items
                // Each stored item whose id is missing from the new metadata is deleted and also
                // removed through TvChannelManager from watch next and from the published
                // programs.
                for (metadata in databaseMetadataList) {
                    if (contentIdList.contains(metadata.id)) {
                        continue
                    }
                    db.collectionDao.removeItem(metadata)
                    TvChannelManager.removeFromWatchNext(context, metadata)
                    TvChannelManager.removeProgram(context, metadata)
                }

                // remove collections no longer in the feed
                val databaseCollectionList = db.mediaDao.items
                for (collection in databaseCollectionList) {
                    // Matched against the parsed collections by TvMediaCollection equality, not by
                    // id alone.
                    if (parsed.collections.contains(collection)) {
                        continue
                    }
                    db.mediaDao.removeItem(collection)
                    TvChannelManager.removeChannel(context, collection)
                }

                // add/update multiple media at a time
                db.collectionDao.addItems(*parsed.metadata.toTypedArray())
                db.mediaDao.addItems(*parsed.collections.toTypedArray())

                // publish each collection with its media
                for (collection in parsed.collections) {
                    // Items are read back from the database by collection id after the writes, so
                    // publishing uses the stored records.
                    val items = db.collectionDao.findItemsByKey(collection.id)
                    TvChannelManager.publishCollection(context, collection, items)
                }


            }

        }

        /**
         * Metadata holds the items of every collection in one list; each item refers to its
         * collection by id.
         */
        data class FeedParseResult(val metadata: List<TvMediaMetadata>, val collections: List<TvMediaCollection>)
    }
}



/*
Registers a guest and unregisters the synchronizer once credentials are received
 */
class RegisterCallbackTask(private val synchronizer: TvMediaSynchronizer) {
    /**
     * Starts guest registration; completing the work then depends on onCredentials being called
     * back.
     */
    suspend fun run(context: Context) {
        GuestRegistrationService.registerGuest(context, RefreshCallback(synchronizer))
    }

    class RefreshCallback(private val synchronizer: TvMediaSynchronizer): GuestRegistrationListener {
        override fun onCredentials(userName: String, password: String) {
           // The credentials are not used here; their arrival only triggers onUnregistered.
           synchronizer.onUnregistered()
        }

        // Registration errors are ignored
        override fun onError() {
        }

    }
}


/*
Loads the recommendation rows for the platform hub key, or clears them when there is none
 */
class LoginStateHandler(private val synchronizer: TvMediaSynchronizer) {
    fun run() {
        // Stops observing login state, so the rows are loaded once for the hub key read below.
        LoginStateManager.stateLiveData.removeObserver(synchronizer.loginStateObserver)
         val context = synchronizer.applicationContext
        val dmsSettingsManager = DmsSettingsManager.getInstance(context)
        // Reads the "tvrecommendation" entry of the "platform.hubkeys" setting; a null value takes
        // the clean-up branch.
        val hubkey = dmsSettingsManager.getString("platform.hubkeys", "tvrecommendation")
        if (hubkey != null) {
            // Rows and publisher are stored on the synchronizer so that clearState can release
            // them.
            synchronizer.recommendationRows = AvenueListPresenter(context, "TvRecommendation")
            val publisher = WidgetStatusTracker(context, "TvRecommendation")
            synchronizer.rowsPublisher = publisher
            val listener = SynchronizerCallbacks(synchronizer)
            // The same SynchronizerCallbacks instance serves as both the presenter's view and the
            // tracker's listener.
            synchronizer.recommendationRows?.view = listener                      //set listener for rows
            publisher.attach(listener)
            Logger.info("Get avenues for recommendation rows with hubkey $hubkey")
            // Searches with the hub key alone; the first two arguments are left null.
            synchronizer.recommendationRows?.loadSearch(null, null,  hubkey)
        } else {
            Logger.info("No hubkey. Delete all recommendation rows")
            // The clean-up clears the state itself once it has run (as a loaded feed's update does).
            synchronizer.syncJob = synchronizer.scope.launch {
                synchronizer.runSynchronizerUpdate(emptyList())
            }
        }

    }

}
