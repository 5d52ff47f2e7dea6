/*
 * Gathers the initializers for lazily computed values in one class, where index picks the branch
 * and receiver is cast to the type that branch expects. Most branches look up a view by id on an
 * activity, fragment or custom view; others build analytics parameters, open a shared image disk
 * cache, create a Retrofit API, enqueue WorkManager work, or read a NavBackStackEntry's
 * SavedStateHandle. UserActionEvent wraps one in lazy, so there the branch runs once per Lazy;
 * fragment branches call requireView and therefore need the view to exist when the value is first
 * read.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.analytics

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics.AnalyticsParameter
import app.ui.home2.BrowseFragment
import app.resources6.ViewIds as CastIds
import app.net.ProgramCardPresenter
import app.filtering.FilteringListFragment
import app.companion.PelriTecInstance
import app.home.ErrorView
import app.login.ShortCodeFragment
import app.onboarding.LoginWebViewFragment
import app.pin.PinCodeBaseFragment
import com.alrelio.raltetro.R.bool as BoolRes
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.ResourceIds
import app.resources11.StringIds2
import app.resources11.getUsableWidth
import com.alrelio.raltetro.ui.channellist.ChannelListView
import com.alrelio.raltetro.ui.epg.ChannelEpgView
import com.alrelio.raltetro.ui.home.HubsActivity
import com.alrelio.raltetro.ui.home.SingleAvenueFragment
import com.alrelio.raltetro.ui.home.custom.ToolbarLogoView
import com.alrelio.raltetro.ui.home.tv.HomeGridFragmentTV
import com.alrelio.raltetro.ui.moreinfo.tv.MoreInfoProgramView
import com.alrelio.raltetro.ui.player.tv.PlayerErrorView
import com.alrelio.raltetro.ui.section.SectionView
import com.alrelio.player.cast.ui.ExpandedControllerActivity
import favourites.ui.ChannelListFragment
import pelritec.api.PelritecApi
import androidx.navigation.NavBackStackEntry
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits
import moreinfo.MoreInfoFragment

/**
 * Initializers of lazily resolved values; [index] selects which value is computed for [receiver].
 */
class LazyValueProvider(val index: Int, val receiver: Any) : () -> Any? {
    /**
     * A receiver whose type does not match the branch for index throws ClassCastException, and
     * every index above 22 falls to the NavBackStackEntry branch.
     */
    override operator fun invoke(): Any? = when(index) {
        0 -> (receiver as UserActionEvent).let {
            // The order of these pairs fixes the order of the title parts UserActionEvent reports;
            // null fields stay in the list as null values.
            listOf(
                AnalyticsParameter.action to it.userAction.name,
                AnalyticsParameter.channel to it.channel,
                AnalyticsParameter.title to it.title,
                AnalyticsParameter.type to it.type,
                AnalyticsParameter.origin to it.origin
            )
        }
        // requireView throws IllegalStateException when the fragment has no view, so this branch
        // only works between onCreateView and onDestroyView.
        1 -> (receiver as LoginWebViewFragment).requireView().findViewById<ProgressBar>(
                ResourceIds.login_webview_progress)
        2 -> (receiver as FilteringListFragment<*>).requireView().findViewById<TextView>(ResourceIds.titleTextView)
        3 -> (receiver as ShortCodeFragment).requireView().findViewById<TextView>(
                ResourceIds.short_code_label_text_view)
        4 -> (receiver as ExpandedControllerActivity).findViewById<RelativeLayout>(CastIds.live_indicators)
        5 -> (receiver as MoreInfoProgramView).findViewById<AppCompatImageView>(ResourceIds.moreinfo_image_cover)
        6 -> (receiver as MoreInfoFragment).requireView().findViewById<ViewPager2>(ResourceIds.viewPager)
        7 -> (receiver as ChannelListView).findViewById<RecyclerView>(ResourceIds.channel_list_channel_logos)
        8 -> (receiver as Iterable<*>).iterator()
        9 -> (receiver as PinCodeBaseFragment).requireView().findViewById<LinearLayout>(ResourceIds.parentalCodeContainer)
        10 -> (receiver as ErrorView).findViewById<Button>(ResourceIds.button)
        // Locking on the holder object means that two threads racing on first access build only
        // one cache, and every later call returns the stored instance.
        11 -> (receiver as Context).let { context ->
            // Shared disk cache, created once on first use
            synchronized(SharedDiskCache) {
                var diskCache = SharedDiskCache.instance
                if (diskCache == null) {
                    val cacheBuilder = coil.disk.DiskCache.Builder()
                    // The cache lives in an image_cache folder under the app's cache directory,
                    // and a null cacheDir throws before anything is created or stored.
                    val cacheDir = (context.cacheDir ?: throw IllegalStateException("cacheDir == null"))
                        .resolve("image_cache")
                    cacheDir.mkdirs()
                    cacheBuilder.directory(cacheDir)
                    diskCache = cacheBuilder.build()
                    SharedDiskCache.instance = diskCache
                }
                diskCache
            }
        }
        12 -> (receiver as PlayerErrorView).findViewById<View>(ResourceIds.error_frame)
        13 -> (receiver as PelriTecInstance).retrofit.create(PelritecApi::class.java)
        // Runs a WorkContinuation's enqueue path directly: it rejects cycles, writes the work
        // inside one database transaction, and then asks the schedulers to pick it up only when
        // something new needs scheduling.
        14 -> (receiver as WorkContinuationImpl).let { continuation ->
            val workManager = continuation.workManagerImpl
            val visited = HashSet<String>()
            visited.addAll(continuation.ids)
            // A cycle exists when any of this continuation's own ids is also one of its
            // prerequisites; for example, ids {a} with prerequisites {a, b} are rejected.
            val prerequisites = WorkContinuationImpl.prerequisitesFor(continuation)
            var hasCycles = false
            for (id in visited) {
                if (prerequisites.contains(id)) {
                    hasCycles = true
                    break
                }
            }
            if (!hasCycles) {
                visited.removeAll(continuation.ids)
            }
            if (hasCycles) {
                throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            }
            val database = workManager.workDatabase
            val configuration = workManager.configuration
            // The limit check and the insert share one transaction; if either throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // everything back.
            database.beginTransaction()
            val needsScheduling = try {
                checkContentUriTriggerWorkerLimits(database, configuration, continuation)
                // Adds the continuation's work to the database; true when it needs scheduling.
                val scheduled = EnqueueRunnable(continuation).addToDatabase()
                database.setTransactionSuccessful()
                scheduled
            } finally {
                database.endTransaction()
            }
            // Scheduling runs after endTransaction, so it sees the committed work.
            if (needsScheduling) {
                Schedulers.schedule(configuration, workManager.workDatabase, workManager.schedulers)
            }
            Unit
        }
        15 -> (receiver as SectionView).findViewById<TextView>(ResourceIds.section_title)
        16 -> (receiver as ChannelEpgView).findViewById<View>(ResourceIds.channel_epg_loading)
        17 -> (receiver as HubsActivity).findViewById<ToolbarLogoView>(ResourceIds.toolbar_logo_view)
        18 -> (receiver as SingleAvenueFragment).getString(StringIds2.s_hub_home)
        19 -> (receiver as ProgramCardPresenter).let {
            it.pendingRequest = null
            Unit
        }
        // The value comes from a boolean resource, so it can differ between device configurations.
        20 -> (receiver as BrowseFragment).requireContext().getResources()
                .getBoolean(BoolRes.picture_in_graphic_enabled)
        // requireParentFragment throws when this fragment is not nested inside another fragment.
        21 -> (receiver as HomeGridFragmentTV).requireParentFragment()
        22 -> (receiver as ChannelListFragment).let {
            // Column count: usable width minus padding on both sides, plus one spacing because n
            // cells need only n-1 gaps, divided by cell width plus spacing. For example, width
            // 1920, padding 40, spacing 20 and cell 200 give (1920-80+20)/220 = 8 columns, since
            // integer division rounds down.
            val cellWidth = it.getResources().getDimensionPixelSize(DimenRes.tile_channel_width)
            val cellSpace = it.getResources().getDimensionPixelSize(DimenRes.grid_view_padding)
            val interCellSpace = it.getResources().getDimensionPixelSize(DimenRes.grid_view_item_spacing)
            val windowManager = it.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            (windowManager.getUsableWidth() - 2 * cellSpace + interCellSpace) / (cellWidth + interCellSpace)
        }
        else -> (receiver as NavBackStackEntry).let { impl ->
            if (impl.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (impl.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            // This line is reached only for lifecycle states from CREATED through RESUMED, because
            // INITIALIZED and DESTROYED both throw above.
            impl.savedStateHandle
        }
    }

    /** The image disk cache that every image loader shares. */
    private object SharedDiskCache {
        /**
         * Null until branch 11 first runs; it is read and written only while holding the lock on
         * this object.
         */
        var instance: coil.disk.DiskCache? = null
    }
}
