/*
 * Maps an integer kind and a target object to one lazily computed value: analytics parameters,
 * view lookups, a Coil memory cache, sorted seek-thumbnail items or a Retrofit client. Callers
 * wrap an instance in Kotlin lazy, as PlaybackAction does, so each value is built once on first
 * read. Each branch casts the target to its expected type before using it. The private helpers at
 * the end turn guide entries into seek items for kind 8.
 */
package app.analytics

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import com.alrelio.raltetro.base.data.model.createItemContext
import com.alrelio.raltetro.ui.epg.ChannelEpgView
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import com.alrelio.raltetro.ui.player.tv.TvPlayerController
import com.alrelio.raltetro.ui.player.tv.TvPlayerView
import com.alrelio.player.common.Player2.DrmInfo
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.ui.section.SectionView
import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import com.alrelio.raltetro.R as CastR
import com.alrelio.raltetro.R
import app.analytics.Analytics.AnalyticsParameter
import app.card.CardFragment
import app.companion.PelriTecInstance
import app.feed10.HttpClientProvider
import app.filtering.FilteringListFragment
import app.home.ErrorView
import app.login.ShortCodeFragment
import app.player3.PositionComparator
import favourites.ui.ChannelListFragment

/**
 * The target must be an instance of the class that the chosen kind casts to, or invoke throws
 * ClassCastException.
 */
class LazySupplier(val kind: Int, val target: Any?): (() -> Any?) {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val control = target as PlaybackAction
                // Values may be null; the pairs keep PlaybackAction's field order.
                listOf(
                    AnalyticsParameter.action to "launchPlayback",
                    AnalyticsParameter.player to control.player,
                    AnalyticsParameter.channel to control.channel,
                    AnalyticsParameter.title to control.title,
                    AnalyticsParameter.type to control.type,
                    AnalyticsParameter.playbackType to control.playbackType,
                )
            }
            1 -> {
                val control = target as FilteringListFragment<*>
                // Whatever refreshFilters returns becomes the lazy value.
                control.refreshFilters()
            }
            2 -> {
                val control = target as CardFragment
                // getDimension returns the dimension converted to pixels as a Float.
                control.resources.getDimension(R.dimen.card_toolbar_title_expanded)
            }
            3 -> {
                val control = target as ShortCodeFragment
                // requireView throws if the fragment has no view yet, so the value must first be
                // read after the view exists.
                control.requireView().findViewById<TextView>(R.id.info_text_view)
            }
            4 -> {
                val control = target as ExpandedControllerActivity
                // CastR is an alias of the same R class, so this is an ordinary id lookup.
                control.findViewById<TextView>(CastR.id.end_text)
            }
            5 -> {
                val control = target as MoreInfoProgramView
                control.findViewById<NestedScrollView>(R.id.moreinfo_details)
            }
            6 -> {
                val control = target as ErrorView
                control.findViewById<TextView>(R.id.message)
            }
            7 -> {
                // Memory cache sized to a share of the app's memory class (smaller on low-RAM devices).
                val context = target as android.content.Context
                // The default share is 20% of the memory class, and 15% on low-RAM devices.
                var percent = 0.2
                try {
                    // A null service makes the !! throw, and the empty catch keeps the 20%
                    // default.
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                var maxSize = 0
                if (percent > 0.0) {
                    // 256 MB is used when the memory class can't be read.
                    var memoryClass = 256
                    try {
                        val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                        // Apps that request a large heap size the cache from largeMemoryClass.
                        memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                            activityManager.largeMemoryClass
                        } else {
                            activityManager.memoryClass
                        }
                    } catch (e: Exception) {
                    }
                    val bytesPerKilo = 1024.0
                    // For example, 0.2 × 256 × 1024 × 1024 = 53687091.2, truncated to 53687091
                    // bytes; a low-RAM device with class 128 gets 0.15 × 134217728 = 20132659
                    // bytes.
                    maxSize = (percent * memoryClass * bytesPerKilo * bytesPerKilo).toInt()
                }
                // A size of zero leaves only the weak cache.
                coil.memory.MemoryCache.Builder(context).maxSizeBytes(maxSize).build()
            }
            8 -> {
                val control = target as TvPlayerView<*>
                // Without a guide helper, the result is an empty list.
                control.epgHelper?.let { epgHelper ->
                    val isLive = control.viewModel.isLive.value!!
                    // The helper's lock is held while the guide entries are copied and mapped;
                    // sorting runs after it is released.
                    synchronized(epgHelper.lock) {
                        val channel = epgHelper.channel
                        epgHelper.epgMap.values.toList().map { feedItemContext ->
                            val context = feedItemContext.tag as FeedItemLocationContext?
                            val item = feedItemContext.toBuilder()
                            val programCard = context?.feedItem
                            // An entry stays playable only if playback is not live, it has a
                            // location context with a feed item, and the channel's item context is
                            // available; otherwise it is built blocked.
                            item.isPlayable = !isLive && context != null && programCard != null &&
                                    channel.createItemContext(programCard).isPlayable(epgHelper.playabilityContext)
                            item.build()
                        }
                    }.sortedWith(PositionComparator<DrmInfo.TestSeSeeker>())
                } ?: emptyList<DrmInfo.TestSeSeeker>()
            }
            9 -> {
                val control = target as PelriTecInstance
                // The REST client reuses the shared HTTP client builder.
                val client = HttpClientProvider.buildClient(false, false)
                val serviceUrl = control.pelritecData.auth.serviceUrl
                // Builds the REST client on top of the shared HTTP client configuration.
                val builder = retrofit2.Retrofit.Builder()
                builder.client(client.build())
                // Retrofit rejects a base URL that does not end in "/", so the service URL is
                // normalised first.
                builder.baseUrl(HttpClientProvider.withTrailingSlash(serviceUrl))
                // Response bodies are converted with Moshi.
                builder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
                builder.build()
            }
            10 -> {
                val control = target as SectionView
                // findViewById returns null if the id is absent from this view.
                control.findViewById<View>(R.id.section_more)
            }
            11 -> {
                val control = target as ChannelEpgView
                control.findViewById<RecyclerView>(R.id.channel_epg_items)
            }
            12 -> {
                val control = target as FavoriteChannelsActivity
                control.findViewById<AppCompatButton>(R.id.buttonValidate)
            }
            13 -> {
                val control = target as HubsActivity
                control.findViewById<BottomNavigationView>(R.id.navigation_view)
            }
            else -> {
                // Every kind outside 0 to 13 lands here, so an unexpected kind fails on this cast.
                val control = target as ChannelListFragment
                control.requireView().findViewById<ProgressBar>(R.id.loading)
            }
        }
    }
}

/** A guide entry's item context, which the seek thumbnails' items are judged by. */
private val DrmInfo.EpgEntry.tag: Any? get() = itemContext

/** The seek thumbnails' item of a guide entry: where it starts, how long it lasts and whether it may be shown. */
private class SeekItemBuilder(private val entry: DrmInfo.EpgEntry) {
    /**
     * Entries are playable unless the kind-8 branch clears this.
     */
    var isPlayable = true

    /**
     * The blocked flag is the inverse of isPlayable.
     */
    fun build() = DrmInfo.TestSeSeeker(entry.startMillis, entry.durationMillis, isBlocked = !isPlayable)
}

private fun DrmInfo.EpgEntry.toBuilder() = SeekItemBuilder(this)

/**
 * The nullable receiver passes a missing channel straight on to createItemContext.
 */
private fun Channel?.createItemContext(item: FeedItem) = createItemContext(this, item)

/**
 * Playability is the tile's availability for the given context.
 */
private fun app.tile.TileData.isPlayable(context: android.content.Context) = isAvailable(context)
