package com.alrelio.raltetro.base.channel

import android.content.Context

import app.analytics.Analytics

import com.alrelio.raltetro.base.data.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.ChannelDetails
import com.alrelio.raltetro.base.data.model.ChannelMetadata
import com.alrelio.raltetro.base.data.model.LanguageOption
import com.alrelio.raltetro.channellist.network.ChannelListService
import com.alrelio.raltetro.listalias.network.ListAliasRequest

import config.AlternateStoreInitializer
import config.AppConfig
import config.FeatureFlagInitializer
import config.FeatureSet
import config.PreferencesInitializer
import config.StoreInitializer

import content.ContentSyncClient

import device.DeviceInfo

import dispatch.EventDispatcher

import events.ChannelFilterChangedEvent
import events.ChannelListUpdatedEvent

import feature.FeatureManager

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

import listalias.ListAliasService

import app.events.Logger2 as ErrorLogger

import prefs.PreferencesHelper

import result.ApiResult

import selection.SelectionStore
import selection.SyncManager

import sync.SyncRequest

object ChannelListManager {
    var channelNumberDigits: Int = 0
    var currentListAlias: String? = null
    var isUpdating: Boolean = false
    private val channelsByListAlias = HashMap<String, MutableList<Channel>>()
    var lastSeenChannel: Channel? = null
    private val languages = LinkedHashSet<String>()

    // Orders channel ids by the number of the channel they refer to
    private val aliasComparator = Comparator<String> { id1, id2 ->
        compareValues(findChannelById(id1)?.number, findChannelById(id2)?.number)
    }
    private val preferenceStore: Lazy<PreferencesHelper> = lazy(PreferencesInitializer(1))
    private val alternateStore = lazy(AlternateStoreInitializer(2))

    private val groupIdByChannelId = LinkedHashMap<String, String>()
    private val channelIdsByGroupId = LinkedHashMap<String, MutableList<String>>()
    private val channelIdsByAlias = LinkedHashMap<String, MutableList<String>>()
    private val metadataByChannelId = HashMap<String, ChannelMetadata>()

    @JvmStatic
    fun findChannelById(id: String): Channel? {
        // Searches visibleChannels only, so placeholder channels are never found. Each call is a
        // linear scan, and aliasComparator makes two per comparison.
        return visibleChannels.find { it.id == id }
    }

    private var sortedChannels: List<Channel> = emptyList()
    private var visibleChannels: List<Channel> = emptyList()
    private var allChannels: List<Channel> = emptyList()

    private val availableAliases = LinkedHashMap<String, List<String>>()

    private val favouriteFeatureFlag: Lazy<Boolean> = lazy(FeatureFlagInitializer(1))
    private val settingsStore: SelectionStore = SelectionStore()

    private val preferencesStore = lazy(StoreInitializer(2))

    private val selectionsByKey = mapOf(
        Pair("favouriteChannels", LinkedHashSet<String>()),
        Pair("excludedLanguages", LinkedHashSet<String>())
    )

    @JvmStatic
    fun favouriteIds(): MutableSet<String> = selectionsByKey["favouriteChannels"]!!

    private val channelDetailsById: HashMap<String, ChannelDetails> = HashMap<String, ChannelDetails>()

    private val mutex = Mutex()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val selectedChannelFlow = MutableStateFlow<Channel?>(null)
    private val selectedChannelState = selectedChannelFlow.asStateFlow()

    @JvmStatic
    suspend fun awaitContentSync(context: Context): Any? = suspendCancellableCoroutine { continuation ->
        val observer = ContentSyncClient.getInstance(context).subscribe { result -> continuation.resume(result) }
        // When no observer is returned, cancelling has nothing to dispose, and the coroutine waits
        // until the callback fires.
        if (observer != null) {
            continuation.invokeOnCancellation { observer.dispose() }
        }
    }

    @JvmStatic
    fun setAllChannels(channels: List<Channel>) {
        // Lists compare by content, so an equal list keeps the current derived values without
        // recounting.
        if (channels == allChannels) return
        allChannels = channels

        // Pre-calculate visible channels and other derived data
        visibleChannels = Collections.unmodifiableList(channels.filter { !it.placeholder })
        // Takes the number of the last visible channel, so the digit count matches the largest
        // number only when the list is in number order.
        val maxNumber = visibleChannels.lastOrNull()?.number ?: 0
        var digits = 0
        var remaining = maxNumber
        // Counts decimal digits: 120 → 12 → 1 → 0 gives 3. An empty list or a last number of 0
        // gives 0.
        while (remaining > 0) {
            digits++
            remaining /= 10
        }
        channelNumberDigits = digits
    }

    @JvmStatic
    fun updateChannelList(channels: List<Channel>) {
        // Blank ids are dropped, then the list is sorted by number. Because the sort is stable and
        // distinctBy keeps the first hit, a duplicated id keeps its lowest-numbered entry: a(5),
        // b(3), a(2) gives a(2), b(3).
        val channels2 = channels.filterNot { it.id.isBlank() }.toMutableList()
            .sortedBy { it.number }
            .distinctBy { it.id }
        // An unchanged list returns early, with no filter pass, no map rebuild and no event.
        if (channels2 == sortedChannels) return
        sortedChannels = Collections.unmodifiableList(channels2)

        // reloadChannels sets isUpdating around its own call, so a reload never starts the
        // language filter. Other callers launch it on the IO scope without waiting for it.
        if (!isUpdating) {
            scope.launch { applyLanguageFilter() }
        }

        // Built from the sorted list, so each alias maps first to its lowest-numbered channel,
        // which getChannelOrPlaceholder returns.
        channelsByListAlias.clear()
        sortedChannels.forEach { channel ->
            channel.listAlias?.let { listAlias ->
                channelsByListAlias.getOrPut(listAlias) { mutableListOf() }.add(channel)
            }
        }
        EventDispatcher.getInstance().post(ChannelListUpdatedEvent(sortedChannels))
    }

    @JvmStatic
    fun setFavouriteChannelsFiltering(enabled: Boolean) {
        Analytics.track(if (enabled) Analytics.Event.enableFavouriteChannelsFiltering else Analytics.Event.disableFavouriteChannelsFiltering)
        val editor = preferenceStore.value.sharedPreferences.edit()
        editor.putBoolean("favourite_channels_activated", enabled)
        editor.apply()
    }

    @JvmStatic
    fun setLastSeenChannel(channel: Channel?) {
        if (channel != null) {
            lastSeenChannel = channel
            val id = channel.id
            val editor = preferenceStore.value.sharedPreferences.edit()
            // A null id removes the stored key instead of writing null.
            if (id == null) {
                editor.remove("channels_manager_last_seen_channel_id")
            } else {
                editor.putString("channels_manager_last_seen_channel_id", id)
            }
            editor.apply()
        }
    }

    @JvmStatic
    fun addFavourites(list: ArrayList<String>) {
        favouriteIds().addAll(list)
        val strings = selectionsByKey["favouriteChannels"]!!
        settingsStore.setValues(strings.toList(), "favouriteChannels")
        settingsStore.setValues(
            excludedLanguageSet().toList(),
            "excludedLanguages"
        )
    }

    @JvmStatic
    fun createChannelFilter(): ChannelFilter {
        return ChannelFilter(
            allChannels
        )
    }

    @JvmStatic
    fun getEnabledChannels(): ArrayList<Channel> {
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next in visibleChannels) {
            if (!next.disabled) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    @JvmStatic
    fun getDisabledChannels(): ArrayList<Channel> {
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next in visibleChannels) {
            if (next.isBlocked) {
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
            if (next.isFavourite) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    @JvmStatic
    fun getLanguageOptions(): ArrayList<LanguageOption> {
        val arrayList: ArrayList<LanguageOption> = ArrayList()
        val copyOf: List<String> = excludedLanguageSet().toList()
        val arrayList2: List<LanguageOption> = languages.toList().map { LanguageOption(it, copyOf.contains(it)) }
        arrayList.addAll(arrayList2)
        arrayList.sortBy { it.language }
        return arrayList
    }

    @JvmStatic
    fun getSelectedLanguageOptions(): ArrayList<LanguageOption> {
        val options = getLanguageOptions()
        val selected = ArrayList<LanguageOption>()

        for (option in options) {
            if (option.selected) {
                selected.add(option)
            }
        }

        return selected
    }

    @JvmStatic
    fun getUnselectedLanguages(): ArrayList<LanguageOption> {
        val options = getLanguageOptions()
        val unselected = ArrayList<LanguageOption>()

        for (option in options) {
            if (!option.selected) {
                unselected.add(option)
            }
        }

        return unselected
    }

    @JvmStatic
    fun getVisibleChannels(): ArrayList<Channel> {
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next in visibleChannels) {
            if (!next.isBlocked) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    @JvmStatic
    fun getVisibleFavourites(): ArrayList<Channel> {
        val arrayList: ArrayList<Channel> = ArrayList()
        for (next in visibleChannels) {
            if (!next.disabled && next.isAvailable) {
                arrayList.add(next)
            }
        }
        return arrayList
    }

    @JvmStatic
    fun isFavouriteChannel(str: String): Boolean {
        // Reads the stored selection, not the in-memory favouriteIds() set.
        val list: List<String>? = settingsStore.selections["favouriteChannels"]
        return list != null && list.contains(str)
    }

    @JvmStatic
    fun isFavouriteFilterEnabled(): Boolean {
        // Also requires at least one visible favourite, so an empty favourite list disables
        // filtering even with the preference on.
        return preferenceStore.value.sharedPreferences.getBoolean(
            "favourite_channels_activated",
            false) && !this.getFavouriteChannels().isEmpty()
    }

    @JvmStatic
    val isFavouriteFeatureEnabled: Boolean
        get() = favouriteFeatureFlag.value

    @JvmStatic
    val isLanguageFilteringEnabled: Boolean
        get() = FeatureManager.getInstance(DeviceInfo.getInstance())
            .features.isEnabled(FeatureSet.Feature.CHANNELS_FILTERING_BY_LANG.ordinal)

    @JvmStatic
    fun requestChannelsSync() {
        // Sync is skipped when it is disabled in config or when favourites and language filtering
        // are both off.
        if (AppConfig.getInstance().isSyncDisabled || !isFavouriteFeatureEnabled && !isLanguageFilteringEnabled) {
            return
        }
        val request = SyncRequest("channels", null, null, null, 1, 0, 0)
        SyncManager.getInstance().enqueue(request, true)
    }

    @JvmStatic
    fun persistSelections() {
        val hashMap = LinkedHashMap<String, List<String>>()
        for ((k, value) in selectionsByKey) {
            val strings: List<String> = value.toList()
            hashMap.put(k, strings)
        }
        settingsStore.setAll(hashMap)
    }

    @JvmStatic
    fun removeFavourites(list: ArrayList<String>) {
        favouriteIds().removeAll(list.toSet())
        val strings = selectionsByKey["favouriteChannels"]!!
        settingsStore.setValues(strings.toList(), "favouriteChannels")
        settingsStore.setValues(
            excludedLanguageSet().toList(),
            "excludedLanguages"
        )
    }

    @JvmStatic
    fun getChannelOrPlaceholder(listAlias: String?): Channel? {
        if (listAlias == null) return null
        // An alias with no channel yields a new placeholder numbered 99999. Placeholders are left
        // out of visibleChannels and of ChannelFilter results.
        return channelsByListAlias[listAlias]?.firstOrNull()
            ?: Channel.ChannelBuilder().apply {
                this.listAlias = listAlias
                number = 99999
                placeholder = true
            }.build()
    }

    @JvmStatic
    fun getLastSeenChannel(): Channel? {
        // The stored id is read only while nothing is cached and channels are loaded. It is
        // matched against allChannels, placeholders included.
        if (lastSeenChannel == null && allChannels.isNotEmpty()) {
            val id = preferenceStore.value.sharedPreferences.getString("channels_manager_last_seen_channel_id", null)
            if (!id.isNullOrEmpty()) {
                lastSeenChannel = allChannels.find { it.id.isNotEmpty() && it.id == id }
            }
        }
        // Writes the same id back to preferences; a null channel is a no-op.
        setLastSeenChannel(lastSeenChannel)
        return lastSeenChannel
    }

    @JvmStatic
    fun excludedLanguageSet(): MutableSet<String> = selectionsByKey["excludedLanguages"]!!

    @JvmStatic
    fun updateExcludedLanguages(languages: ArrayList<String>) {
        // The set is changed in place because selectionsByKey holds the only instance that
        // excludedLanguageSet() returns.
        excludedLanguageSet().clear()
        excludedLanguageSet().addAll(languages)

        val excludedSet = excludedLanguageSet().toList()
        settingsStore.setValues(excludedSet, "excludedLanguages")
        // Favourites whose languages are all excluded are dropped from the stored favourites
        val localSet: MutableSet<String> = HashSet<String>()
        for (str2: String in favouriteIds()) {
            val channel: Channel? = this.getChannelOrPlaceholder(str2)
            // A channel with no metadata languages counts as having the single language "--", so
            // it is dropped only when "--" itself is excluded.
            val durationArray: List<String> = if (channel != null) channel.metadata?.languages
                ?: listOf("--") else listOf("--")
            if (!languages.containsAll(durationArray)) {
                localSet.add(str2)
            }
        }
        // Only the stored favourites are narrowed here; the in-memory favouriteIds() set keeps
        // every id.
        settingsStore.setValues(localSet.toList(), "favouriteChannels")
        settingsStore.sync(
            SyncRequest(
                settingsStore.selections,
                settingsStore.extras,
            ),
        )
    }

    @JvmStatic
    suspend fun resolveListAlias(channels: List<Channel>): String? = suspendCancellableCoroutine { continuation ->
        val aliases = channels.filter { it.provider == "alrelio" }
            .mapNotNull { it.listAlias }
            .filter { it.length != 0 }
            .distinct()
        if (aliases.isEmpty()) {
            continuation.resume(null)
        } else {
            val service = ListAliasService
            val request = run {
                val endpoint = try {
                    service.getEndpoint("list_alias")
                } catch (e: Exception) {
                    return@run io.reactivex.rxjava3.core.Observable.error(e)
                }
                val url = endpoint.url
                if (url == null) {
                    io.reactivex.rxjava3.core.Observable.error(Exception("Url is null"))
                } else {
                    ListAliasService.api.getListAlias(endpoint.headers, url, ListAliasRequest(aliases))
                }
            }
            val scheduled = request.j(bs.a_2.b).h(bs.a_2.a)
            val observer = tr.e_2<String?>(
                { listAlias -> continuation.resume(listAlias) },
                { continuation.resume(null) }
            )
            scheduled.a(observer)
            continuation.invokeOnCancellation { observer.dispose() }
        }
    }

    suspend fun selectChannel(channel: Channel?) {
        selectedChannelFlow.emit(channel)
        setLastSeenChannel(channel)
    }

    /**
     * The mutex is not reentrant, so nothing called under this lock may call setChannels again.
     */
    suspend fun setChannels(channels: List<Channel>): ApiResult<*>? = mutex.withLock {
        // A null alias counts as not yet resolved, so the same list is resolved again on every
        // call until an alias is found.
        if (channels == allChannels && currentListAlias != null) {
            return@withLock null
        }
        val listAlias = resolveListAlias(channels)
        currentListAlias = listAlias
        // Channels are stored even when no alias is resolved. In that case metadata is not loaded
        // and null is returned.
        setAllChannels(Collections.unmodifiableList(channels))
        if (listAlias == null) {
            return@withLock null
        }
        withContext(Dispatchers.IO) { loadChannelsMetadata() }
    }

    suspend fun reloadChannels() {
        isUpdating = true
        val channels = withContext(Dispatchers.IO) { ChannelRepository.getChannels() }
        updateChannelList(channels)
        isUpdating = false
    }

    private suspend fun loadChannelsMetadata(): ApiResult<*> {
        // These maps are emptied before the request, so a failed fetch leaves them empty.
        // metadataByChannelId and languages are not cleared and keep entries from earlier loads.
        groupIdByChannelId.clear()
        channelIdsByGroupId.clear()
        channelIdsByAlias.clear()
        availableAliases.clear()
        val result = ChannelListService.getChannelsMetadata()
        if (result is ApiResult.Failure) {
            ErrorLogger.logError(result.error, "getChannelsMetadata")
            return result
        }
        val metadataList = result.data
        if (metadataList != null) {
            for (metadata in metadataList) {
                val channelId = metadata.channelId
                if (channelId != null) {
                    val groupId = metadata.groupId
                    if (groupId != null) {
                        groupIdByChannelId[channelId] = groupId
                        channelIdsByGroupId.getOrPut(groupId) { ArrayList() }.add(channelId)
                    }
                    val aliases = metadata.aliases
                    if (aliases != null) {
                        for (alias in aliases) {
                            channelIdsByAlias.getOrPut(alias) { ArrayList() }.add(channelId)
                        }
                    }
                    metadataByChannelId[channelId] = metadata
                }
            }
            // Each id list is de-duplicated and ordered by channel number. Ids absent from
            // visibleChannels have a null number and sort first.
            for (entry in channelIdsByGroupId.entries) {
                val sorted = entry.value.distinct().toMutableList()
                sorted.sortWith(aliasComparator)
                entry.value.clear()
                entry.value.addAll(sorted)
            }
            for (entry in channelIdsByAlias.entries) {
                val sorted = entry.value.distinct().toMutableList()
                sorted.sortWith(aliasComparator)
                entry.value.clear()
                entry.value.addAll(sorted)
            }
            val aliasResult = ListAliasService.getMultiListAlias(channelIdsByAlias.map { it.value })
            if (aliasResult is ApiResult.Success) {
                val list = aliasResult.data
                // Aliases and results are paired by position, so the result list must follow the
                // key order of channelIdsByAlias. If it is shorter, the trailing aliases get no
                // entry: 3 aliases and 2 results leave the third out.
                availableAliases.putAll(channelIdsByAlias.keys.zip(list ?: emptyList()))
            } else {
                ErrorLogger.logError(aliasResult.error, "getMultiListAlias")
            }
        }
        // Languages are only ever added here, never removed, and only after a successful metadata
        // fetch.
        for (channel in sortedChannels) {
            val channelLanguages = channel.metadata?.languages
            if (channelLanguages != null) {
                languages.addAll(channelLanguages)
            }
        }
        return result
    }

    private suspend fun applyLanguageFilter() {
        val excluded = excludedLanguageSet().toList()
        val filtered = ArrayList<Channel>()
        var channels: List<Channel> = filtered
        for (channel in sortedChannels) {
            val channelLanguages = channel.metadata?.languages
            // A channel is kept when it has no language data or when at least one of its languages
            // is not excluded. With [en, fr], excluding fr keeps it, and excluding both drops it.
            if (if (channelLanguages != null && !channelLanguages.isEmpty()) !excluded.containsAll(channelLanguages) else true) {
                filtered.add(channel)
            }
        }
        // Without any channel left, the full list is shown
        if (filtered.isEmpty()) {
            channels = sortedChannels
        }
        // When the result already equals allChannels, nothing is set and no event is posted.
        if (allChannels == channels) {
            return
        }
        setChannels(channels)
        EventDispatcher.getInstance().post(ChannelFilterChangedEvent())
    }

    class ChannelFilter(channels: List<Channel>) {
        val channels: List<Channel>
        /**
         * 1000 leaves the stream type unfiltered. 1 keeps channels whose stream type is missing,
         * blank, "live" or starts with "live?", ignoring case. Any other value keeps none.
         */
        var filterMode = 1000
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
                        val streamType = next.streamType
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
                // Placeholders and blocked channels are removed in every mode.
                if (!(next.placeholder) && !(next.isBlocked)) local1.add(next)
            }
            val retChannels = ArrayList<Channel>()
            if (flags != 0) {
                // Only bit 32 is read: when set, channels without a list alias are dropped. Other
                // set bits leave the list unchanged.
                val queryingUdfCatchup: Boolean = (flags and 32) == 32
                val iterator2: Iterator<Channel> = local1.iterator()
                while (iterator2.hasNext()) {
                    val next4 = iterator2.next()
                    if (!queryingUdfCatchup || !(next4.listAlias.isNullOrEmpty())) {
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
