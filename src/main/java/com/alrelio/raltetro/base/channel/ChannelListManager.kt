/*
 * Holds the channel list state in one process-wide object. Channel lists come from DMS loads and
 * requests, are cleaned and sorted into sortedChannels, then narrowed by the excluded languages
 * into allChannels and visibleChannels. The chain runs updateChannelList, then a launched
 * applyLanguageFilter, then setChannels under a mutex. setChannels resolves a list alias and, when
 * one is found, loads metadata into the group, tag and alias maps. Favourite and excluded-language
 * selections live in two in-memory sets, and each change is copied into the RequestCache store.
 * The last seen channel and the favourite-filter switch are kept in shared preferences.
 */
package com.alrelio.raltetro.base.channel

import android.content.Context
import android.content.res.Resources

import app.analytics.Analytics
import app.channel.db.ClearDmsChannelsAction
import app.channel.db.ErrorResumer
import app.channel.db.LoadDmsChannelsAction
import app.channel.db.SaveDmsChannelsAction
import app.common.PrefsStore
import app.core.MainApplication
import app.diamond.AppConfigSource
import app.diamond.DeviceSession
import app.dms.session.DmsSettingsManager
import app.network.LoadResult
import app.personaldata.sync.PersonalDataManager
import app.personaldata.sync.RequestCache
import app.startup.GuestModeController

import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.ChannelMetadata
import com.alrelio.raltetro.base.data.model.LanguageIsoOption
import com.alrelio.raltetro.base.data.model.TvInputMetadata
import com.alrelio.raltetro.channellist.network.ChannelsMetadataFetcher
import com.alrelio.raltetro.favouritechannel.network.ChannelsRequest
import com.alrelio.raltetro.listalias.network.ListAliasRequest

import events.ChannelListFilterEvent
import events.DmsChannelListUpdated
import events.ErrorResult

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Collections
import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import listalias.ListAliasClient

import app.events.Logger2 as ErrorLogger

import org.greenrobot.eventbus.EventBus

/**
 * The channel list: DMS channels kept in the channel database, their platform metadata and list
 * aliases, the favourite and excluded-language selections synced as personal data, and the
 * filters built on them. Compiled pieces of it stand in app.channel.db.
 */
object ChannelListManager {
    /**
     * Decimal digit count of the highest visible channel number, set by setAllChannels. It is 0
     * when no channel is visible or the last number is 0 or less.
     */
    var channelNumberDigits: Int = 0
    /**
     * Alias resolved by the last setChannels call. While it is null, setChannels redoes its work
     * even for an unchanged list.
     */
    var currentListAlias: String? = null
    /**
     * True only while reloadChannels runs. updateChannelList then does not launch the language
     * filter.
     */
    var isUpdating: Boolean = false
    /**
     * Rebuilt by updateChannelList from sortedChannels and keyed by epgId. Each list keeps
     * channel-number order because it is filled from the sorted list.
     */
    val channelsByListAlias = HashMap<String, MutableList<Channel>>()
    @JvmField
    var lastSeenChannel: Channel? = null
    /**
     * Filled from channel metadata by loadChannelsMetadata and only ever added to here. Languages
     * of channels that have gone stay in the set.
     */
    val languages = LinkedHashSet<String>()

    // A channel made up for an alias that no loaded channel carries
    private const val PLACEHOLDER_NUMBER = 99999
    /**
     * True for channels built by getChannelOrPlaceholder, and also for any real channel whose
     * number is 99999.
     */
    private val Channel.placeholder: Boolean get() = lcn == PLACEHOLDER_NUMBER

    val database by lazy { ChannelDatabase.getInstance(MainApplication.instance) }

    // Orders channel ids by the number of the channel they refer to
    private val aliasComparator = Comparator<String> { id1, id2 ->
        compareValues(findChannelById(id1)?.lcn, findChannelById(id2)?.lcn)
    }
    /**
     * Preferences are obtained on first use. They hold the favourite-filter switch and the last
     * seen channel id.
     */
    private val preferenceStore: Lazy<PrefsStore> = lazy { PrefsStore.getInstance(MainApplication.instance) }
    val alternateStore: Lazy<Resources> = lazy { MainApplication.instance.resources }

    /**
     * Filled by loadChannelsMetadata, which clears it first. Maps each channel id to its group id.
     */
    val groupIdByChannelId = LinkedHashMap<String, String>()
    /**
     * Group id to channel ids, with duplicates removed and ordered by channel number via
     * aliasComparator.
     */
    val channelIdsByGroupId = LinkedHashMap<String, MutableList<String>>()
    /**
     * Tag to channel ids, deduplicated and ordered like the groups. availableAliases relies on the
     * key order of this map.
     */
    val channelIdsByTag = LinkedHashMap<String, MutableList<String>>()
    /**
     * Unlike the other metadata maps, this one is not cleared before a load, so entries from
     * earlier fetches remain until their id is written again.
     */
    val metadataById = HashMap<String, ChannelMetadata>()

    @JvmStatic
    fun findChannelById(id: String): Channel? {
        return visibleChannels.find { it.id == id }
    }

    /**
     * The full DMS list with blank ids dropped, sorted by number and deduplicated. It is the
     * source that applyLanguageFilter narrows.
     */
    var sortedChannels: List<Channel> = emptyList()
    @JvmField
    var visibleChannels: List<Channel> = emptyList()
    @JvmField
    var allChannels: List<Channel> = emptyList()

    /**
     * Tag to alias, filled by pairing the keys of channelIdsByTag with the results of
     * fetchMultiListAlias.
     */
    val availableAliases = LinkedHashMap<String, String>()

    private val favouriteFeatureFlag: Lazy<Boolean> = lazy { MainApplication.instance.resources.getBoolean(R.bool.favourite_channels_enabled) }
    /**
     * Holds the stored copy of both selections under "favouriteChannels" and "excludedLanguages".
     * The store can differ from the in-memory sets, as updateExcludedLanguages shows.
     */
    val store: RequestCache = RequestCache()

    /**
     * The map itself is read-only but its sets are mutable. favouriteIds and excludedLanguages
     * therefore always return these same two instances.
     */
    private val selectionsByKey = mapOf(
        Pair("favouriteChannels", LinkedHashSet<String>()),
        Pair("excludedLanguages", LinkedHashSet<String>())
    )

    /**
     * Holds list aliases: setFavouriteChannels adds epgIds, and updateExcludedLanguages looks the
     * entries up with getChannelOrPlaceholder.
     */
    @JvmStatic
    val favouriteIds: MutableSet<String> get() = selectionsByKey["favouriteChannels"]!!
    val favouriteChannelIds: MutableSet<String> get() = favouriteIds

    /** Property forms of the channel lists below, as the TV channel settings screens read them. */
    val enabledChannels: ArrayList<Channel> @JvmName("enabledChannelList") get() = getEnabledChannels()
    val disabledChannels: ArrayList<Channel> @JvmName("disabledChannelList") get() = getDisabledChannels()
    val favoriteChannels: ArrayList<Channel> @JvmName("favouriteChannelList") get() = getFavouriteChannels()
    val visibleFavourites: ArrayList<Channel> @JvmName("visibleFavouriteList") get() = getVisibleFavourites()

    val channelDetailsById: HashMap<String, TvInputMetadata> = HashMap<String, TvInputMetadata>()

    /**
     * Serialises setChannels, so the alias resolution, list swap and metadata load of one call do
     * not interleave with another call's.
     */
    private val mutex = Mutex()

    /**
     * With a SupervisorJob, a failing launched job does not cancel the others. This scope runs the
     * language filter and the clearing of DMS channels.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A StateFlow keeps only the latest value, and an emit equal to the current one is conflated.
     */
    private val selectedChannelFlow = MutableStateFlow<Channel?>(null)
    val selectedChannelState = selectedChannelFlow.asStateFlow()

    /**
     * Requests the DMS channel list; the handler replaces the alrelio channels and resumes with
     * the loaded event, or with the STA005 error. Received channels are saved to the database.
     */
    @JvmStatic
    suspend fun fetchDmsChannelList(context: Context): ErrorResult {
        // Captured before the request because the handler replaces sortedChannels. The old list is
        // passed to the save action as the local side.
        val stored = sortedChannels
        // Suspends until ErrorResumer resumes the continuation with the request's result.
        val result: ErrorResult = suspendCancellableCoroutine { continuation ->
            val disposable = DmsSettingsManager.getOrCreate(context).executeRequest(ErrorResumer(continuation))
            // Cancelling the caller disposes the request, if one was returned.
            continuation.invokeOnCancellation { disposable?.dispose() }
        }
        // The database is written only after success, and only with channels whose authority is
        // "alrelio".
        if (result.success) saveDmsChannels(stored, sortedChannels.filter { it.authorityId == "alrelio" })
        return result
    }

    /**
     * The action object is cast to a suspend block and run on the IO dispatcher; loadDmsChannels
     * and clearDmsChannels use the same pattern.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun saveDmsChannels(local: List<Channel>, data: List<Channel>) =
        withContext(Dispatchers.IO, SaveDmsChannelsAction(local, data, null) as suspend CoroutineScope.() -> Unit)

    @Suppress("UNCHECKED_CAST")
    suspend fun loadDmsChannels(): List<Channel> =
        withContext(Dispatchers.IO, LoadDmsChannelsAction(2, null) as suspend CoroutineScope.() -> List<Channel>)

    /**
     * Fire-and-forget on scope. It returns the Job, so callers that need completion must join it.
     */
    @Suppress("UNCHECKED_CAST")
    fun clearDmsChannels() =
        scope.launch(block = ClearDmsChannelsAction(2, null) as suspend CoroutineScope.() -> Unit)

    @JvmStatic
    fun setAllChannels(channels: List<Channel>) {
        // Compared with list equality, so a new list holding equal elements changes nothing.
        if (channels == allChannels) return
        allChannels = channels

        // Pre-calculate visible channels and other derived data
        visibleChannels = Collections.unmodifiableList(channels.filter { !it.placeholder })
        // The last visible channel is taken as the highest, so this assumes number order. For a
        // last number of 105, the loop runs 105→10→1→0 and gives 3 digits.
        val maxNumber = visibleChannels.lastOrNull()?.lcn ?: 0
        var digits = 0
        var remaining = maxNumber
        while (remaining > 0) {
            digits++
            remaining /= 10
        }
        channelNumberDigits = digits
    }

    @JvmStatic
    fun updateChannelList(channels: List<Channel>) {
        // Blank ids are dropped, the list is sorted by number, and then each id keeps its first
        // entry. Because sortedBy is stable, id "a" at numbers 5 and 2 keeps number 2.
        val channels2 = channels.filterNot { it.id.isBlank() }.toMutableList()
            .sortedBy { it.lcn }
            .distinctBy { it.id }
        // An unchanged list triggers no filter, no alias map rebuild and no event.
        if (channels2 == sortedChannels) return
        sortedChannels = Collections.unmodifiableList(channels2)

        // The filter runs asynchronously, so the event below can be posted before allChannels is
        // updated.
        if (!isUpdating) {
            scope.launch { applyLanguageFilter() }
        }

        // Rebuilt from scratch each time. Channels without an epgId get no entry.
        channelsByListAlias.clear()
        sortedChannels.forEach { channel ->
            channel.epgId?.let { listAlias ->
                channelsByListAlias.getOrPut(listAlias) { mutableListOf() }.add(channel)
            }
        }
        EventBus.getDefault().post(DmsChannelListUpdated(sortedChannels))
    }

    @JvmStatic
    fun setFavouriteChannelsFiltering(enabled: Boolean) {
        // Only the switch is stored. isFavouriteFilterEnabled also needs at least one favourite
        // channel.
        val editor = preferenceStore.value.sharedPreferences.edit()
        editor.putBoolean("favourite_channels_activated", enabled)
        editor.apply()
    }

    @JvmStatic
    fun setLastSeenChannel(channel: Channel?) {
        // A null channel is ignored: neither the cached channel nor the stored id is cleared.
        if (channel != null) {
            lastSeenChannel = channel
            val id = channel.id
            val editor = preferenceStore.value.sharedPreferences.edit()
            if (id == null) {
                editor.remove("channels_manager_last_seen_channel_id")
            } else {
                editor.putString("channels_manager_last_seen_channel_id", id)
            }
            editor.apply()
        }
    }

    @JvmStatic
    fun addFavourites(list: List<String>) {
        // Set semantics ignore duplicates. Both selections are then written to the store, so after
        // this call the store mirrors the in-memory sets.
        favouriteIds.addAll(list)
        val strings = selectionsByKey["favouriteChannels"]!!
        store.put2(strings.toList(), "favouriteChannels")
        store.put2(
            excludedLanguages.toList(),
            "excludedLanguages"
        )
    }

    @JvmStatic
    fun createChannelFilter(): ChannelFilter {
        // With the default filterMode 1000 and flags 0, the filter only drops placeholders and
        // channels with isHiddenPref.
        return ChannelFilter(
            allChannels
        )
    }

    @JvmStatic
    fun getEnabledChannels(): ArrayList<Channel> {
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next in visibleChannels) {
            if (!next.isHidden) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    @JvmStatic
    fun getDisabledChannels(): ArrayList<Channel> {
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next in visibleChannels) {
            if (next.isHiddenPref) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    @JvmStatic
    fun getFavouriteChannels(): ArrayList<Channel> {
        val all: List<Channel> = getVisibleChannels()
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next: Channel in all) {
            if (next.isFavouriteChannel) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    @JvmStatic
    fun getLanguageOptions(): ArrayList<LanguageIsoOption> {
        val arrayList: ArrayList<LanguageIsoOption> = ArrayList()
        val copyOf: List<String> = excludedLanguages.toList()
        val arrayList2: List<LanguageIsoOption> = languages.toList().map { LanguageIsoOption(it, copyOf.contains(it)) }
        arrayList.addAll(arrayList2)
        arrayList.sortBy { it.value }
        return arrayList
    }

    @JvmStatic
    fun getSelectedLanguageOptions(): ArrayList<LanguageIsoOption> {
        val options = getLanguageOptions()
        val selected = ArrayList<LanguageIsoOption>()

        for (option in options) {
            if (option.excluded) {
                selected.add(option)
            }
        }

        return selected
    }

    @JvmStatic
    fun getUnselectedLanguages(): ArrayList<LanguageIsoOption> {
        val options = getLanguageOptions()
        val unselected = ArrayList<LanguageIsoOption>()

        for (option in options) {
            if (!option.excluded) {
                unselected.add(option)
            }
        }

        return unselected
    }

    @JvmStatic
    fun getVisibleChannels(): ArrayList<Channel> {
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next in visibleChannels) {
            if (!next.isHiddenPref) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    @JvmStatic
    fun getVisibleFavourites(): ArrayList<Channel> {
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next in visibleChannels) {
            if (!next.isHidden && next.isAvailable(MainApplication.instance)) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    /**
     * Returns false when no favourite list has been stored yet.
     */
    @JvmStatic
    fun isFavouriteChannel(str: String?): Boolean {
        // Reads the stored selection, not the in-memory favouriteIds set.
        @Suppress("UNCHECKED_CAST")
        val list: List<String>? = store.snapshot()["favouriteChannels"] as List<String>?
        return list != null && list.contains(str)
    }

    @JvmStatic
    fun isFavouriteFilterEnabled(): Boolean {
        // True only when the stored switch is on and getFavouriteChannels finds at least one
        // channel.
        return preferenceStore.value.sharedPreferences.getBoolean(
            "favourite_channels_activated",
            false) && !this.getFavouriteChannels().isEmpty()
    }

    @JvmStatic
    fun isFavouriteFeatureEnabled(): Boolean = favouriteFeatureFlag.value

    @JvmStatic
    fun isLanguageFilteringEnabled(): Boolean =
        GuestModeController.FACTORY.getInstance(MainApplication.instance).getProvider()
            .isFeatureEnabled(AppConfigSource.Key.CHANNELS_FILTERING_BY_LANG.ordinal)

    @JvmStatic
    fun requestChannelsSync() {
        // Reads as isGuest || (!favourites && !languages): guests never sync, and others sync when
        // at least one feature is on.
        if (DeviceSession.instance.isGuest || !isFavouriteFeatureEnabled() && !isLanguageFilteringEnabled()) {
            return
        }
        val request = ChannelsRequest()
        PersonalDataManager.getInstance().refresh(request, true)
    }

    @JvmStatic
    fun saveToCache() {
        val hashMap = LinkedHashMap<String, List<String>>()
        for ((k, value) in selectionsByKey) {
            val strings: List<String> = value.toList()
            hashMap.put(k, strings)
        }
        store.replaceAll(hashMap)
    }

    /** Makes [channels] the favourites in place of the stored ones. */
    @JvmStatic
    fun setFavouriteChannels(channels: List<Channel>) {
        // Clearing and then re-adding leaves the store mirroring the sets. Channels without an
        // epgId are dropped.
        removeFavourites(favouriteIds.toList())
        addFavourites(channels.mapNotNull { it.epgId })
        // Saved to the account's personal data, as the channel screens save a selection.
        store.fetch(ChannelsRequest(store.snapshot(), store.keyIndex))
        // Posted only after the request has been handed to the store.
        org.greenrobot.eventbus.EventBus.getDefault().post(events.ChannelsChangedEvent())
    }

    @JvmStatic
    fun removeFavourites(list: List<String>) {
        // Both selections are then rewritten to the store, as in addFavourites.
        favouriteIds.removeAll(list.toSet())
        val strings = selectionsByKey["favouriteChannels"]!!
        store.put2(strings.toList(), "favouriteChannels")
        store.put2(
            excludedLanguages.toList(),
            "excludedLanguages"
        )
    }

    @JvmStatic
    fun getChannelOrPlaceholder(listAlias: String?): Channel? {
        if (listAlias == null) return null
        return channelsByListAlias[listAlias]?.firstOrNull()
            ?: Channel.ChannelBuilder().apply {
                epgId = listAlias
                lcn = PLACEHOLDER_NUMBER
            }.build()
    }

    @JvmStatic
    fun getLastSeenChannel(): Channel? {
        if (lastSeenChannel == null && allChannels.isNotEmpty()) {
            val id = preferenceStore.value.sharedPreferences.getString("channels_manager_last_seen_channel_id", null)
            if (!id.isNullOrEmpty()) {
                lastSeenChannel = allChannels.find { it.id.isNotEmpty() && it.id == id }
            }
        }
        setLastSeenChannel(lastSeenChannel)
        return lastSeenChannel
    }

    @JvmStatic
    val excludedLanguages: MutableSet<String> get() = selectionsByKey["excludedLanguages"]!!

    @JvmStatic
    fun updateExcludedLanguages(languages: List<String>) {
        // The set is changed in place because selectionsByKey holds the only instance that
        // excludedLanguages returns.
        excludedLanguages.clear()
        excludedLanguages.addAll(languages)

        val excludedSet = excludedLanguages.toList()
        store.put2(excludedSet, "excludedLanguages")
        // Favourites whose languages are all excluded are dropped from the stored favourites
        val localSet: MutableSet<String> = HashSet<String>()
        // Here languages is the parameter, not the field. With languages ["en"], a favourite with
        // ["en","fr"] is kept and one with ["en"] is dropped. A favourite without metadata counts
        // as ["--"], so it is dropped only when "--" is listed.
        for (str2: String in favouriteIds) {
            val channel: Channel? = this.getChannelOrPlaceholder(str2)
            val durationArray: List<String> = if (channel != null) channel.metadata?.languages
                ?: listOf("--") else listOf("--")
            if (!languages.containsAll(durationArray)) {
                localSet.add(str2)
            }
        }
        // Only the stored favourites are narrowed here; the in-memory favouriteIds set keeps
        // every id.
        store.put2(localSet.toList(), "favouriteChannels")
        // Unlike setFavouriteChannels, this request is built without a key index and no change
        // event is posted.
        store.fetch(ChannelsRequest(store.snapshot()))
    }

    @JvmStatic
    suspend fun resolveListAlias(channels: List<Channel>): String? = suspendCancellableCoroutine { continuation ->
        val aliases = channels.filter { it.authorityId == "alrelio" }
            .mapNotNull { it.epgId }
            .filter { it.length != 0 }
            .distinct()
        if (aliases.isEmpty()) {
            continuation.resume(null)
        } else {
            val service = ListAliasClient
            val request = run {
                val endpoint = try {
                    service.createRequest("list_alias")
                } catch (e: Exception) {
                    // A failure to create the endpoint becomes an error in the stream, so it
                    // reaches the error handler below.
                    return@run io.reactivex.rxjava3.core.Observable.error(e)
                }
                val url = endpoint.url
                if (url == null) {
                    io.reactivex.rxjava3.core.Observable.error(Exception("Url is null"))
                } else {
                    service.service.getListAlias(endpoint.headers, url, ListAliasRequest(aliases))
                        .map { response -> response.body()?.result ?: "" }
                }
            }
            // The request runs on the IO scheduler and resumes the coroutine on the main thread.
            // An empty alias resumes with null, and a logged error also gives null rather than
            // throwing.
            val scheduled = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val observer = scheduled.subscribe(
                { listAlias -> continuation.resume(listAlias.ifEmpty { null }) },
                { e ->
                    ErrorLogger.logError(e, "getListAlias")
                    continuation.resume(null)
                }
            )
            // Cancellation disposes the subscription, so the request result is dropped.
            continuation.invokeOnCancellation { observer.dispose() }
        }
    }

    suspend fun selectChannel(channel: Channel?) {
        // Emits first and then persists. A null selection is emitted but leaves the stored id
        // unchanged.
        selectedChannelFlow.emit(channel)
        setLastSeenChannel(channel)
    }

    /**
     * Skips only when the list is unchanged and an alias was already resolved. Returns null when
     * skipped or when no alias resolves, otherwise the metadata load result.
     */
    suspend fun setChannels(channels: List<Channel>): LoadResult<*>? = mutex.withLock {
        if (channels == allChannels && currentListAlias != null) {
            return@withLock null
        }
        val listAlias = resolveListAlias(channels)
        currentListAlias = listAlias
        // The list is installed even when no alias resolves; only the metadata load depends on the
        // alias.
        setAllChannels(Collections.unmodifiableList(channels))
        if (listAlias == null) {
            return@withLock null
        }
        withContext(Dispatchers.IO) { loadChannelsMetadata() }
    }

    suspend fun reloadChannels() {
        // Keeps updateChannelList from launching the filter during the reload. The finally block
        // clears the flag even when loading fails.
        isUpdating = true
        try {
            val channels = loadDmsChannels()
            updateChannelList(channels)
        } finally {
            isUpdating = false
        }
    }

    suspend fun loadChannelsMetadata(): LoadResult<*> {
        // Cleared before fetching, so after a failed fetch these maps stay empty and languages is
        // not updated.
        groupIdByChannelId.clear()
        channelIdsByGroupId.clear()
        channelIdsByTag.clear()
        availableAliases.clear()
        val result = ChannelsMetadataFetcher.fetch()
        if (result is LoadResult.Error) {
            ErrorLogger.logError(result.exception, "getChannelsMetadata")
            return result
        }
        val metadataList = result.getOrNull()
        if (metadataList != null) {
            for (metadata in metadataList) {
                val channelId = metadata.channelId
                if (channelId != null) {
                    val groupId = metadata.channelGroupId
                    if (groupId != null) {
                        groupIdByChannelId[channelId] = groupId
                        channelIdsByGroupId.getOrPut(groupId) { ArrayList() }.add(channelId)
                    }
                    val aliases = metadata.tags
                    if (aliases != null) {
                        for (alias in aliases) {
                            channelIdsByTag.getOrPut(alias) { ArrayList() }.add(channelId)
                        }
                    }
                    metadataById[channelId] = metadata
                }
            }
            // Each list is deduplicated and sorted by number, then refilled in place so the list
            // held in the map stays the same object.
            for (entry in channelIdsByGroupId.entries) {
                val sorted = entry.value.distinct().toMutableList()
                sorted.sortWith(aliasComparator)
                entry.value.clear()
                entry.value.addAll(sorted)
            }
            for (entry in channelIdsByTag.entries) {
                val sorted = entry.value.distinct().toMutableList()
                sorted.sortWith(aliasComparator)
                entry.value.clear()
                entry.value.addAll(sorted)
            }
            // Sends one list of channel ids per tag, in the key order of channelIdsByTag.
            val aliasResult = ListAliasClient.fetchMultiListAlias(channelIdsByTag.map { it.value })
            if (aliasResult is LoadResult.Success) {
                @Suppress("UNCHECKED_CAST")
                val list = aliasResult.data as List<String>?
                // Aliases and results are paired by position, so the result list must follow the
                // key order of channelIdsByTag. If it is shorter, the trailing aliases get no
                // entry: 3 aliases and 2 results leave the third out.
                availableAliases.putAll(channelIdsByTag.keys.zip(list ?: emptyList()))
            } else {
                ErrorLogger.logError(aliasResult.exceptionOrNull(), "getMultiListAlias")
            }
        }
        // Languages come from sortedChannels' own metadata, not from the fetched list. They are
        // only added, never removed.
        for (channel in sortedChannels) {
            val channelLanguages = channel.metadata?.languages
            if (channelLanguages != null) {
                languages.addAll(channelLanguages)
            }
        }
        return result
    }

    suspend fun applyLanguageFilter() {
        // A channel is kept when it has no languages or when at least one of its languages is not
        // excluded. With ["de"] excluded, ["de","en"] stays and ["de"] goes.
        val excluded = excludedLanguages.toList()
        val filtered = ArrayList<Channel>()
        var channels: List<Channel> = filtered
        for (channel in sortedChannels) {
            val channelLanguages = channel.metadata?.languages
            if (if (channelLanguages != null && !channelLanguages.isEmpty()) !excluded.containsAll(channelLanguages) else true) {
                filtered.add(channel)
            }
        }
        // Without any channel left, the full list is shown
        if (filtered.isEmpty()) {
            channels = sortedChannels
        }
        // Compared by list equality, so an unchanged result neither calls setChannels nor posts
        // the event.
        if (allChannels == channels) {
            return
        }
        // Runs under setChannels' mutex and may wait on alias resolution and the metadata load
        // before the filter event is posted.
        setChannels(channels)
        EventBus.getDefault().post(ChannelListFilterEvent())
    }

    class ChannelFilter(channels: List<Channel>) {
        val channels: List<Channel>
        /**
         * 1000 means no mode filtering. Mode 1 keeps live channels, and any other value yields an
         * empty list because nothing is added.
         */
        var filterMode = 1000
        /**
         * Only bit 32 is tested: it drops channels without an epgId.
         */
        var flags = 0

        init {
            this.channels = channels
        }

        /**
         * @return returns the filtered channel list based on previously passed conditions.
         */
        fun filter(): ArrayList<Channel> {
            val filtered: Iterable<Channel> = if (this.filterMode != 1000) {
                val localArrayList: ArrayList<Channel> = ArrayList()
                for (next: Channel in channels) {
                    if (this.filterMode == 1) {
                        val streamType = next.channelStreamFormat
                        // A missing or blank stream format passes. Otherwise the lowercased format
                        // must be "live" or start with "live?", so "LIVE?x=1" stays and "vod"
                        // goes.
                        if (streamType != null && !streamType.isBlank()) {
                            val lower = streamType.lowercase(Locale.ROOT)
                            if (lower != "live" && !lower.startsWith("live?")) {
                                continue
                            }
                        }
                        localArrayList.add(next)
                    }
                }
                localArrayList
            } else {
                channels
            }
            val local1: ArrayList<Channel> = ArrayList<Channel>()
            for (next: Channel in filtered) {
                // Placeholders and hidden channels are removed in every mode.
                if (!(next.placeholder) && !(next.isHiddenPref)) local1.add(next)
            }
            val retChannels = ArrayList<Channel>()
            // Flags of 32 drop channels with an empty epgId. Flags of 1 are nonzero but lack bit
            // 32, so every channel is kept.
            if (flags != 0) {
                val queryingUdfCatchup: Boolean = (flags and 32) == 32
                val iterator2: Iterator<Channel> = local1.iterator()
                while (iterator2.hasNext()) {
                    val next4 = iterator2.next()
                    if (!queryingUdfCatchup || !(next4.epgId.isNullOrEmpty())) {
                        retChannels.add(next4)
                    }
                }
            } else {
                retChannels.addAll(local1)
            }
            return retChannels
        }
    }
}
