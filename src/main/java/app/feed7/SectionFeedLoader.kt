/*
 * Loads the feed items for one Section as an RxJava stream and hands the merged result back to the
 * section and its callback. buildObservable starts from the section's feed model, and
 * getObservable fans out by provider name. Mds and Local feeds go to their handlers, NtgVideo goes
 * to a lazily created source, and Aggregation sources go back into getObservable; every source's
 * list is then merged in score order. onNext stores the merged list in the section and calls
 * onSuccess, while onError stores an empty list and calls onFailure. The companion's
 * applyFeedFilter drops filtered items and reorders items whose score the filter changed, unless
 * the loader was built with ignoreFeedFilter.
 */
package app.feed7

import android.content.Context
import android.net.Uri
import androidx.core.content.contentValuesOf
import app.ui.units.ViewUtils
import app.service.AppHandlerRegistry
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.AggregationFeed
import com.alrelio.raltetro.base.data.model.BaseFeed
import com.alrelio.raltetro.base.data.model.BundleMap
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.ConstantFeed
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.LocalFeed
import com.alrelio.raltetro.base.data.model.PlatformApiEndpoint
import com.alrelio.raltetro.base.data.model.ScoreList
import com.alrelio.raltetro.base.data.model.Section
import com.alrelio.raltetro.mds.data.model.MdsFeed
import dates.toLongDateUtc
import errorhandling.ApplicationsErrorHandler
import errorhandling.OnDemandProgramsErrorHandler
import feed.FeedPairFunction
import filters.FeedFilters
import app.feed10.isDisabled
import app.feed10.isLocal
import app.feed10.ProgramDetailsFormatter as FilterFactory
import interactors.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import app.events.Logger2
import app.feed.FeedLocationFilter
import app.personaldata.sync.RequestCache
import app.net.converter.PlatformApiHelper.PlatformApiUtils
import quavarex.QuavaRexManager
import com.alrelio.raltetro.base.data.model.PlayingStatus
import com.alrelio.raltetro.base.data.model.ViewingStatus
import com.alrelio.raltetro.base.data.model.WishProgram
import app.tellavan.TellaVanStore
import wishlist.WishListManager
import java.util.ArrayList
import java.util.Collections

/**
 * Each instance serves one section; with a null listener, results are only stored in the section.
 */
class SectionFeedLoader(
    context: Context,
    internal val section: Section,
    private val listener: SectionResultCallback?,
    bundle: BundleMap?,
    private val ignoreFeedFilter: Boolean
) : Interactor<List<FeedItem>>(2) {
    /**
     * mdsLoader and localLoader get the same context and bundle but are separate lazy instances,
     * created on first use by mdsFeedObservable and localFeedObservable; localFeedObservable also
     * writes feedId on its own instance.
     */
    private val mdsLoader: LocalFeedRepository by lazy { LocalFeedRepository(context, bundle) }
    /**
     * One instance serves every NtgVideo source this loader handles, including those nested in
     * aggregations.
     */
    private val ntgVideoLoader: FeedRepository by lazy { SectionFeedSource(bundle) }
    private val constantLoader: DefaultFeedWorker by lazy { DefaultFeedWorker() }
    private val localLoader: LocalFeedRepository by lazy { LocalFeedRepository(context, bundle) }

    override fun onStart() {
    }

    override fun onComplete() {
    }

    /**
     * Stores the items produced by the observable from buildObservable in the section and notifies the listener.
     */
    override fun onNext(result: List<FeedItem>) {
        // The section keeps the merged list even without a listener; onError writes an empty list
        // instead, so after a failed load the section holds no earlier result.
        section.setMergedFeedItems(result)
        listener?.onSuccess(section)
    }

    /**
     * Builds the observable whose result is passed to deliverResult.
     */
    override fun buildObservable(): Observable<List<FeedItem>> {
        // A section without a feed model yields one empty list, so onNext still runs and the
        // listener still gets onSuccess.
        val sectionFeed = section.feedModel ?: return Observable.just(
            emptyList()
        )
        return getObservable(sectionFeed)
    }

    /**
     * Each call returns a single list; when the feed has more than one source list, that list is
     * merged and sliced by this feed's slice. Nested Aggregation sources re-enter this method.
     */
    fun getObservable(feedModel: BaseFeed): Observable<List<FeedItem>> {
        val feedModelProvider = feedModel.provider

        // e is the stream of feed models to load: the model itself for single-source providers, or
        // each of its sources for an Aggregation; null marks an unknown provider.
        val e: Observable<BaseFeed>?

        when (feedModelProvider) {
            "NtgVideo" -> e = Observable.just(feedModel)
            "Aggregation" -> e = Observable.fromIterable<BaseFeed>((feedModel as AggregationFeed).sources)
                .subscribeOn(Schedulers.computation())
            "Constant" -> e = Observable.just(feedModel).subscribeOn(Schedulers.computation())
            "Mds" -> e = Observable.just(feedModel).subscribeOn(Schedulers.computation())
            "Local" -> e = Observable.just(feedModel).subscribeOn(Schedulers.computation())
            else -> {
                Logger2.d("getObservable: unknown provider '" + feedModel.provider + "'")
                e = null
            }
        }
        // An unknown top-level provider gives an empty list rather than an error, so the section
        // still completes through onSuccess.
        if (e == null) {
            return Observable.just(
                emptyList()
            )
        }

        // flatMap does not keep source order, so when sources finish on different schedulers their
        // lists reach toList in completion order, and that order settles ties in the merge below.
        val e1 = e.flatMap<List<FeedItem>> { it ->
            val provider: String

            provider = it.provider
            // A nested Aggregation arrives here already merged; an unsupported provider returns an
            // empty list straight away and skips FeedMerger.
            val items: Observable<List<FeedItem>> = when (provider) {
                "Aggregation" -> getObservable(it)
                "Constant" -> {
                    // Constant items get initSeriesData before they are emitted; a null item list
                    // becomes an empty list.
                    val items = (it as ConstantFeed).items
                    if (items != null) {
                        for (item in items) {
                            item.initSeriesData()
                        }
                    }
                    Observable.just(
                        items.orEmpty()
                    )
                }

                "Mds" -> mdsFeedObservable(
                    it as MdsFeed,
                    emptyList()
                )

                "Local" -> localFeedObservable(
                    it as LocalFeed,
                    emptyList()
                )

                "NtgVideo" -> ntgVideoLoader.loadFeed(it as PlatformApiEndpoint)

                else -> {
                    Logger2.d("getObservable: provider '" + it.provider + "' not supported yet")
                    return@flatMap Observable.just(
                        emptyList()
                    )
                }
            }
            // Every loaded list passes through FeedMerger, built from this loader, the source feed
            // and the feed given to this call.
            items.map(FeedMerger(this, it, feedModel))
        }
        // toList waits for every source to finish; an error from any source ends the stream and
        // reaches onError.
        return e1.toList().toObservable().map(Function<List<List<FeedItem>>, List<FeedItem>> { list: List<List<FeedItem>> ->
            if (list.size == 1) {
                // A single list is returned unchanged, so the slice at the end only applies when
                // there were zero, two or more lists.
                return@Function list[0]
            }

            // merge the items, by alternating the item from each list according to the score
            val lists: MutableList<MutableList<FeedItem>> =
                ArrayList<MutableList<FeedItem>>(list.size)
            // size starts as the total item count and drops by one for each unscored item set
            // aside, so it ends as the number of scored items.
            var size = 0
            for (items in list) {
                // Each list is copied and reversed so its head item is the last element and can be
                // removed from the end.
                val mutableList = ArrayList<FeedItem>(items)
                Collections.reverse(mutableList)
                lists.add(mutableList)
                size += mutableList.size
            }

            val merged = ArrayList<FeedItem>(size)

            // items without score
            val items: MutableList<FeedItem> = ArrayList<FeedItem>(size)
            // c counts scored items taken, skipped duplicates included, and the loop stops when it
            // reaches size.
            var c: Int
            var index = 0
            var best: ScoreList? = null
            c = 0
            // Worked case: lists A=[a1,a2] and B=[b1], where ScoreComparator puts a1 before b1 and
            // b1 before a2, give size 3. Round one takes a1, round two b1, round three a2,
            // producing a1, b1, a2.
            while (c < size) {
                // find the best scored item in the current lists
                val i = lists.size
                for (b in 0..<i) {
                    val l = lists[b]
                    val ll = l.size - 1
                    if (ll >= 0) {
                        // Only each list's current head is checked; an unscored head is moved
                        // aside, and that list's next item is checked in the next round.
                        val t = l.get(ll).getPrimaryMeta()

                        if (t == null) {
                            // no score, added after the scored items
                            val item = l.removeAt(ll)
                            items.add(item)
                            size--
                        } else if (best == null || ScoreList.ScoreComparator.compare(t, best) < 0) {
                            // The strict less-than keeps the earlier list on equal scores, so ties
                            // are taken in list order.
                            index = b
                            best = t
                        }
                    }
                }
                // best is cleared for the next round. A round that finds only unscored heads takes
                // nothing, so the new heads are weighed against each other in the next round.
                val found = best != null
                best = null

                // index may still hold an earlier round's value, but it is only used when found is
                // true, and found means it was set in this round.
                val currList = lists[index]

                if (found && currList.isNotEmpty()) {
                    val item = currList.removeAt(currList.size - 1)

                    // The duplicate check compares ids against everything merged so far, so the
                    // first copy taken wins and later copies are dropped.
                    val id = item.id
                    var dupe = false
                    for (res in merged) {
                        if (id == res.id) {
                            dupe = true
                            break
                        }
                    }
                    if (!dupe) {
                        merged.add(item)
                    }
                    c++
                }
            }
            // Unscored items follow all scored ones, in the order they were set aside, with the
            // same first-copy-wins id check.
            for (item in items) {
                val id = item.id
                var dupeInner = false
                for (result in merged) {
                    if (id == result.id) {
                        dupeInner = true
                        break
                    }
                }
                if (!dupeInner) {
                    merged.add(item)
                }
            }
            // feedModel is the feed passed to this call, so for an aggregation its own slice
            // bounds the merged list.
            ViewUtils.sliceByRange(merged, feedModel.slice)
        })
    }

    /**
     * Process MdsFeeds returning an observable on the scheduling context
     */
    private fun mdsFeedObservable(
        sectionFeed: MdsFeed,
        defResObs: List<FeedItem>
    ): Observable<List<FeedItem>> {
        val loader = this.mdsLoader
        // A missing section id becomes an empty string, used only in log messages.
        val sectionId = if (this.section.id != null) this.section.id else ""
        val clientHolder = loader.scoringLazy
        val params = sectionFeed.params
        val requestUri = sectionFeed.uri ?: return Observable.just(defResObs)
        // host holds the last non-null path segment, not the URI host; it is only used to spot
        // on-demand program requests.
        val host = requestUri.pathSegments?.filterNotNull()?.lastOrNull() ?: ""
        // A URI whose last path segment is programs and whose type query is ondemand is routed as
        // ondemand. Any other URI uses its host, or unknown when it has none.
        val feedName =
            if (host == "programs" && requestUri.getQueryParameter("type") == "ondemand") "ondemand" else requestUri.host
                ?: "unknown"

        // Channel feeds are served here only when isLocalOrNonGet holds; other channel feeds fall
        // through to the unsupported log at the end.
        if (feedName == "channel" && sectionFeed.isLocalOrNonGet()) {
            val feedType = requestUri.getQueryParameter("event")
            val channels = ChannelListManager.sortedChannels
            val localChannels: MutableList<Channel> = ArrayList<Channel>()
            for (ch in channels) {
                if (ch.isLocal) localChannels.add(ch)
            }
            if (localChannels.isNotEmpty()) {
                val ls: MutableList<FeedItem> = ArrayList<FeedItem>()
                for (ch in localChannels) {
                    val pType = if (feedType == "live") "live" else null
                    // The data source is the channel id with its authority set to live when the
                    // event query is live, otherwise to null; ch.id must be non-null here.
                    val channelUri = Uri.parse(ch.id!!)
                    val dataSource =
                        channelUri.buildUpon().authority(pType).build().toString()
                    // Every item gets position 0, and a null result from toFeedItem is skipped.
                    val item = ch.toFeedItem(loader.context, 0, dataSource)
                    if (item != null) {
                        ls.add(item)
                    }
                }
                // The channel list is built synchronously in this call; observeOn only moves the
                // emission onto the computation scheduler.
                return Observable.just<List<FeedItem>>(ls).observeOn(
                    Schedulers.computation()
                )
            } else {
                val message = "[handleLocalChannel][$sectionId] empty channel"
                Logger2.tag("[MDS][" + "feed".uppercase() + "]")
                Logger2.w(message)
                return Observable.just(defResObs)
            }
        } else if (feedName == "ondemand" && !sectionFeed.isLocalOrNonGet()) {
            // Placeholders of the form {key} in rawUri are replaced with the resolved values; with
            // searchString resolving to news, q={searchString} becomes q=news. A null value is
            // inserted as the text null.
            var queryStr = sectionFeed.rawUri
            if (queryStr != null) {
                // searchString comes from the loader's feedEndpoint and is null when that map or
                // key is absent.
                val p = loader.feedEndpoint
                val searchString = p?.get("searchString")
                val resolvedParams = clientHolder.value.resolveParameters(
                    params,
                    linkedMapOf<String, Any?>(Pair("searchString", searchString))
                )
                for (entry in resolvedParams.entries) {
                    queryStr = queryStr!!.replace("{" + entry.key + "}", entry.value.toString())
                }
            }
            // The chain starts with an error, so the emitted items are whatever
            // OnDemandProgramsErrorHandler returns for it.
            return if (queryStr != null && queryStr.isNotEmpty()) {
                Observable.error<List<FeedItem>>(Throwable("API provider is unavailable"))
                    .onErrorResumeNext { OnDemandProgramsErrorHandler.instance.apply(it) as Observable<List<FeedItem>> }
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        Schedulers.computation()
                    )
            } else {
                val message = "[handleOnDemandPrograms][$sectionId] Unable to compute section feed uri"
                Logger2.tag("[MDS][" + "feed".uppercase() + "]")
                Logger2.w(message)
                Observable.just(defResObs)
            }
        } else if (feedName == "application") {
            // The ids query names a parameter key, not the ids themselves. Its resolved value must
            // be a list, and only its String elements are kept; ids stays null when the query or
            // the list is missing.
            val idsKey = requestUri.getQueryParameter("ids")

            val resolvedParams = clientHolder.value.resolveParameters(params, null)
            var ids: MutableList<String>? = null
            if (idsKey != null) {
                val idsList = resolvedParams[idsKey] as? List<*>
                if (idsList != null) {
                    ids = ArrayList<String>()
                    for (id in idsList) {
                        if (id is String) {
                            ids.add(id)
                        }
                    }
                }
            }

            // As with on-demand programs, the items come from ApplicationsErrorHandler's result,
            // which is then mapped by FeedItemMapper with the kept ids and the loader.
            return Observable.error<List<Any>>(Throwable("API provider is unavailable"))
                .onErrorResumeNext { ApplicationsErrorHandler.instance.apply(it) as Observable<List<Any>> }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(FeedItemMapper(ids, loader))
        }

        // Any other combination of feed name and isLocalOrNonGet ends here with the default list.
        val message = "[getFeedDataObservable][$sectionId] uri=[$requestUri] is not supported"
        Logger2.tag("[MDS][" + "feed".uppercase() + "]")
        Logger2.d(message)
        return Observable.just(defResObs)
    }

    private fun localFeedObservable(
        sectionFeed: LocalFeed,
        defResObs: List<FeedItem>
    ): Observable<List<FeedItem>> {
        val loader = this.localLoader
        val sectionId = if (this.section.id != null) this.section.id else ""
        val repository = loader.scoringLazy
        val rawUri = sectionFeed.rawUri
        val params = sectionFeed.params
        // Set before any branch runs; the wishlist log below reads it back.
        loader.feedId = sectionId

        // A missing parsed uri is filled from rawUri and stored on the feed, so later loads of the
        // same feed reuse it.
        if (sectionFeed.uri == null && rawUri != null) {
            sectionFeed.uri = Uri.parse(rawUri)
        }

        val uri = sectionFeed.uri ?: return Observable.just(
            defResObs
        )
        val feedName = uri.host ?: "unknown"
        when (feedName) {
            "quavarex" -> {
                val assetType = uri.getQueryParameter("q")
                val timeRange: String? = uri.getQueryParameter("range")
                // An empty store map yields the default list without loading anything.
                val storeMap = QuavaRexManager.cache.snapshot() as HashMap<String, PlayingStatus>
                if (storeMap.isEmpty()) {
                    return Observable.just(
                        defResObs
                    )
                }
                val playingTime = FilterFactory.parseTimestamp(timeRange)
                // A non-zero span from parseTimestamp sets the cutoff to the current time minus
                // it; for example, 3_600_000 gives now minus 3_600_000 ms. A zero span passes 0 to
                // PlayingTimeFilter.
                val afterPt = if (playingTime != 0L) (System.currentTimeMillis() - playingTime) else 0L
                val playingTimeFilter = PlayingTimeFilter(
                    afterPt
                )

                // Entries that pass the filter are ordered by lastPlayedTimeMs, most recent first,
                // and that order becomes the id order given to loadItemsForIds.
                val values = storeMap.values.asSequence()
                    .filter { playingTimeFilter.invoke(it) as Boolean }
                    .sortedByDescending { it.lastPlayedTimeMs }
                    .toList()

                var result: Observable<List<FeedItem>> = Observable.just(defResObs)
                // Only a missing q or q=game loads items. Any other asset type keeps the default
                // list, which still goes through FeedLocationFilter with the full store map.
                if (assetType == null || assetType == "game") {
                    result = loader.loadItemsForIds("game", values.map { LocalFeedRepository.IdForValues(it.id, null) })
                }
                return result.observeOn(Schedulers.computation())
                    .map(FeedLocationFilter(loader, storeMap, sectionFeed))
            }

            "wishlist" -> {
                val assetType = uri.getQueryParameter("q")
                val allChannels = uri.getQueryParameter("allChannels")
                // q is required here; without it the section gets the default list and a debug
                // log.
                if (assetType == null) {
                    Logger2.d(
                        "handleWishList: assetType is null for [" + loader.feedId + "] with sectionFeed = [$sectionFeed]"
                    )
                    return Observable.just(defResObs)
                }

                val storeMap = WishListManager.getInstance().store.snapshot() as HashMap<String, WishProgram>
                if (storeMap.isEmpty()) {
                    return Observable.just(
                        defResObs
                    )
                }
                // Ids follow the map's iteration order.
                val coll = storeMap.values
                val entries = ArrayList<LocalFeedRepository.IdForValues>(coll.size)
                for (wishProgram in coll) {
                    val id: LocalFeedRepository.IdForValues
                    // With allChannels=0, each id is tied to the program's service channel when it
                    // has one; any other value, or a missing service, leaves the channel list
                    // null.
                    if (allChannels == "0") {
                        val channelId = wishProgram.service
                        val programId = wishProgram.id

                        if (channelId == null) id = LocalFeedRepository.IdForValues(
                            programId, null
                        )
                        else id = LocalFeedRepository.IdForValues(
                            programId,
                            listOf(channelId)
                        )
                    } else id = LocalFeedRepository.IdForValues(wishProgram.id, null)
                    entries.add(id)
                }
                // FeedItemsScorer is built before loading and applied to the loaded list.
                val identifiable = FeedItemsScorer(loader, sectionFeed)

                val result = loader.loadItemsForIds(assetType, entries)
                return result.subscribeOn(Schedulers.computation())
                    .map(identifiable)
            }

            "tellavan" -> {
                val assetType = uri.getQueryParameter("q")
                val range = uri.getQueryParameter("range")
                val allChannels = uri.getQueryParameter("allChannels")
                val storeMap = TellaVanStore.getInstance().store.snapshot() as HashMap<String, ViewingStatus>
                if (storeMap.isEmpty()) {
                    return Observable.just(
                        defResObs
                    )
                }
                val playingTime = FilterFactory.parseTimestamp(range)
                // The cutoff follows the same rule as the play-status branch, applied through
                // ViewingDateFilter; the remaining entries are ordered by their UTC date, newest
                // first.
                val afterTime = if (playingTime != 0L) (System.currentTimeMillis() - playingTime) else 0L
                val timeFilter = ViewingDateFilter(afterTime)
                val values = storeMap.values.asSequence()
                    .filter { timeFilter.invoke(it) as Boolean }
                    .sortedByDescending { it.date.toLongDateUtc() }
                    .toList()
                val result: Observable<List<FeedItem>>
                // The listed asset types load by id. record and recording fetch the recordings
                // list from a resolved npvr endpoint and keep items through ItemFilter with the
                // same ids. Anything else keeps the default list.
                when (assetType) {
                    "app", "est", "vod", "svod", "tvod", "catchup" -> result = loader.loadItemsForIds(
                        assetType,
                        values.map { LocalFeedRepository.IdForValues(it.id!!, null) }
                    )

                    "record", "recording" -> result = run {
                        val endpoint: PlatformApiEndpoint
                        // A failure to resolve the endpoint becomes an error observable instead of
                        // a thrown exception, so it reaches onError through the stream.
                        try {
                            endpoint =
                                PlatformApiUtils.resolveEndpoint("npvr", contentValuesOf("type" to "recording", "action" to "list"))
                        } catch (e: Exception) {
                            return@run Observable.error<List<FeedItem>>(e)
                        }
                        // A new SectionFeedSource without a bundle is used here, not the shared
                        // ntgVideoLoader.
                        SectionFeedSource(null).loadFeed(endpoint)
                            .map(ItemFilter(values.map { LocalFeedRepository.IdForValues(it.id!!, null) }))
                    }

                    else -> result = Observable.just(defResObs)
                }
                // Every outcome, the default list included, is scored by applyScoringToFeed
                // against the viewing-status map.
                return result.observeOn(Schedulers.computation())
                    .map { LocalFeedRepository.applyScoringToFeed(loader, sectionFeed, it, storeMap) }
            }

            "channels" -> {
                val event = uri.getQueryParameter("event")
                val channelsProgramId = uri.getQueryParameter("channels")
                val channelIds = channelsProgramId?.let { LocalFeedRepository.IdExtractor.extractFirstGroup(it) }
                val bundle = loader.feedEndpoint

                // Only live and next set an authority on the item data source; other events pass
                // no data source.
                val authority = if (event == "live") "live" else if (event == "next") "next" else null
                var iset: List<String>? = null
                var orderedList: Boolean =
                    false
                // A channelList in the loader's feedEndpoint takes precedence over the channels
                // query; its order does not set positions, because orderedList stays false.
                if (bundle != null && bundle.containsKey("channelList")) {
                    iset = bundle["channelList"] as List<String>
                } else if (channelIds != null) {
                    // Otherwise the key from the channels query is looked up in parameters
                    // resolved with noListAlias. Ids are kept only for known channels that are
                    // neither disabled nor restricted, and their order sets each item's position;
                    // every element is cast to String.
                    val resolvedParams = repository.value.resolveParameters(
                        params,
                        linkedMapOf<String, Any?>(Pair("noListAlias", true))
                    )
                    val list = resolvedParams[channelIds] as? List<*> ?: emptyList<Any>()
                    val ids = ArrayList<String>()
                    for (o in list) {
                        val id = o as String
                        val ch = ChannelListManager.findChannelById(id)
                        if (ch != null && !ch.isDisabled && !ch.isRestricted()) {
                            ids.add(id)
                        }
                    }
                    iset = ids
                    orderedList = true
                }
                // An empty id set from either source yields the default list; a null set means no
                // id restriction.
                if (iset != null && iset.isEmpty()) {
                    return Observable.just(
                        defResObs
                    )
                }

                // Candidates come from the channel manager's filter with fixed flags and mode,
                // then are narrowed to the id set when there is one, keeping the filter's order.
                val filter = ChannelListManager.createChannelFilter()
                filter.flags = 32
                filter.filterMode = 1000
                var filteredChannels: List<Channel> = filter.filter()
                if (iset != null) {
                    val filteredChannelById: MutableList<Channel> = ArrayList<Channel>()
                    for (ch in filteredChannels) {
                        if (iset.contains(ch.id!!)) {
                            filteredChannelById.add(ch)
                        }
                    }
                    filteredChannels = filteredChannelById
                }
                val localChannels = filteredChannels
                val list: MutableList<FeedItem> = ArrayList<FeedItem>(localChannels.size)
                for (ch in localChannels) {
                    val channelId = ch.id!!
                    val useAuthority =
                        if (authority != null) Uri.parse(channelId).buildUpon().authority(authority)
                            .build().toString() else null
                    // With an ordered set, the position is the index in it: for ids [c3, c1], c3
                    // gets 0 and c1 gets 1. Otherwise every item gets 0; toFeedItem must return
                    // non-null here.
                    list.add(
                        ch.toFeedItem(
                            loader.context, if (orderedList && iset != null) iset.indexOf(
                                channelId
                            ) else 0, useAuthority
                        )!!
                    )
                }
                for (item in list) {
                    item.initSeriesData()
                }
                return Observable.just<List<FeedItem>>(list).observeOn(Schedulers.computation())
                    .map(FeedItemsScorer(loader, sectionFeed))
            }

            "application" -> {
                // The category and ids queries are reduced by extractFirstGroup to parameter keys
                // whose resolved values are read as lists. A key without a list value gives an
                // empty list, and an absent query gives null.
                val name = uri.getQueryParameter("category")
                val categories = name?.let { LocalFeedRepository.IdExtractor.extractFirstGroup(it) }
                val idsKey = uri.getQueryParameter("ids")
                val ids = idsKey?.let { LocalFeedRepository.IdExtractor.extractFirstGroup(it) }

                val resolvedParams = repository.value.resolveParameters(params, null)
                val categoryList: List<*>? =
                    if (categories != null) resolvedParams[categories] as? List<*> ?: emptyList<Any>() else null
                val resultRaw: List<*>? =
                    if (ids != null) resolvedParams[ids] as? List<*> ?: emptyList<Any>() else null

                // dms is checked before mds, so a list holding both uses the registry handlers,
                // which go through AppListFilter with the raw ids and then FeedItemsScorer.
                if (categoryList?.contains("dms") == true) {
                    return Observable.just(AppHandlerRegistry.handlers)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(AppListFilter(resultRaw, loader))
                        .observeOn(Schedulers.computation())
                        .map(FeedItemsScorer(loader, sectionFeed))
                } else if (categoryList?.contains("mds") == true) {
                    Logger2.w("Deprecated local applications category 'mds', use provider=Mds")
                    return Observable.error<List<Any>>(Throwable("API provider is unavailable"))
                        .onErrorResumeNext { ApplicationsErrorHandler.instance.apply(it) as Observable<List<Any>> }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(FeedItemMapper(resultRaw?.filterIsInstance<String>(), loader))
                }
                // When neither category matches, the error ends the whole load in onError.
                return Observable.error(Exception("No app loader"))
            }

            else -> {
                Logger2.d("    getLocalFeedDataObservable: [$sectionId] uri '$uri' not handled")
                return Observable.just(
                    defResObs
                )
            }
        }
    }

    override fun onError(t: Throwable) {
        // The section's items are cleared before the listener is told of the failure.
        section.setMergedFeedItems(emptyList())
        listener?.onFailure(section, t)
    }

    companion object {
        /**
         * Applies the feed filter to the items. Items whose score is unchanged keep their order, items whose
         * score was changed by the filter are inserted back in score order.
         */
        @JvmStatic
        fun applyFeedFilter(loader: SectionFeedLoader, feed: BaseFeed, list: List<FeedItem>): List<FeedItem> {
            // The filter runs only when the loader does not ignore it and the feed's filter has a
            // non-empty expression; otherwise the list is returned as given.
            if (!loader.ignoreFeedFilter) {
                val filter = feed.filter
                if (filter != null) {
                    val expression = filter.expression
                    if (expression != null && expression.length != 0) {
                        val sortedItems = ArrayList<FeedItem>()
                        val pending = ArrayList<FeedItem>()
                        val matcher = FeedFilters.create(filter)
                        for (item in list) {
                            // Three kinds of item are left out of the result: those without a
                            // score before filtering, those the filter marks as filtered, and
                            // those left without a score afterwards.
                            val score = item.getPrimaryMeta() ?: continue
                            item.applyFilter(matcher)
                            if (item.filtered) {
                                continue
                            }
                            val newScore = item.getPrimaryMeta() ?: continue
                            // Changed-score items wait in pending. Example: A at 1 is unchanged
                            // and is added; B changes from 2 to 5 and waits; C at 3 is unchanged
                            // and is added, since 5 is not below 3. B is appended at the end,
                            // giving A, C, B.
                            if (ScoreList.ScoreComparator.compare(score, newScore) != 0) {
                                pending.add(item)
                                continue
                            }
                            // pending is sorted by FeedItem's own ordering, and the loop releases
                            // items until the first pending score that is not below the current
                            // item's score.
                            pending.sort()
                            val iterator = pending.iterator()
                            while (iterator.hasNext()) {
                                val pendingItem = iterator.next()
                                val pendingScore = pendingItem.getPrimaryMeta()
                                if (pendingScore == null) {
                                    iterator.remove()
                                    continue
                                }
                                if (ScoreList.ScoreComparator.compare(pendingScore, score) >= 0) {
                                    break
                                }
                                sortedItems.add(pendingItem)
                                iterator.remove()
                            }
                            sortedItems.add(item)
                        }
                        // Pending items never released are appended after everything else, in
                        // pending's current order.
                        sortedItems.addAll(pending)
                        return sortedItems
                    }
                }
            }
            return list
        }
    }
}
