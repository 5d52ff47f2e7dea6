/*
 * What the shrinker merged into SwitchSupplier from library classes: index 0 (navigation's
 * NavHostFragment creating and restoring its controller), index 12 (WorkManager's force-stop
 * rescheduling), index 18 (OkHttp's cache-control parsing) and the default (navigation's deep-link
 * query matching). It names those libraries' internal classes by their shrunk names, which no
 * registry serves, so it stays in pending/ while SwitchSupplier builds without it.
 */
package app.dispatch

import android.view.View
import android.app.job.JobScheduler
import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.q_2
import androidx.leanback.transition.c_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import navigation.ControllerViewModel
import navigation.EntryState
import androidx.navigation.NavInflater as GraphInflater
import navigation.LinkMatcher
import navigation.UserSession
import navigation.ViewModelFactories
import util.RandomUtils
import work.ParentalControlManager
import androidx.work.impl.WorkManagerImpl as WorkManagerInstance

/**
 * The index picks one of four bodies, and each casts target to the type that branch needs. If
 * target has another type, the cast throws ClassCastException.
 */
class SwitchSupplierMergedParts(val index: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val navHost = target as NavHostFragment
                // An unattached fragment has a null context, and error() then throws
                // IllegalStateException before any controller is built.
                val context = navHost.context ?: error("NavController cannot be created before the fragment is attached")
                // The new controller is what this branch returns. The also block only wires it to
                // the fragment and restores or loads its state.
                UserSession(context).also { controller ->
                    val core = controller.core
                    val observer = core.lifecycleObserver
                    val navigators = core.navigatorProvider
                    // The observer is removed from the previous owner before it is moved, so two
                    // lifecycles never drive it at the same time. Nothing changes when the
                    // fragment already owns it.
                    if (navHost != core.lifecycleOwner) {
                        core.lifecycleOwner?.lifecycle?.removeObserver(observer)
                        core.lifecycleOwner = navHost
                        navHost.lifecycle.addObserver(observer)
                    }
                    val viewModelStore = navHost.viewModelStore
                    val factory = ViewModelFactories.controllerFactory
                    // The view model is swapped only when the store yields a different one. Once
                    // back-stack entries exist, a swap throws, so this has to come before either
                    // setGraph call below.
                    if (core.viewModel != ViewModelProvider.create(viewModelStore, factory)[ControllerViewModel::class]) {
                        if (!core.backQueue.isEmpty()) {
                            throw IllegalStateException("ViewModelStore should be set before setGraph call")
                        }
                        core.viewModel = ViewModelProvider.create(viewModelStore, factory)[ControllerViewModel::class]
                    }
                    val nav = navHost.requireContext()
                    val fragmentManager = navHost.childFragmentManager
                    navigators.addNavigator(ResDimen(nav, fragmentManager))
                    // The container id is the fragment's own id, unless that id is 0 or
                    // View.NO_ID, in which case NavIds.nav_host_fragment_container is used.
                    navigators.addNavigator(FragmentNavigator(navHost.requireContext(), navHost.childFragmentManager, navHost.id.takeUnless { it == 0 || it == View.NO_ID } ?: NavIds.nav_host_fragment_container))
                    // Consuming returns the bundle saved under this key, or null on a first
                    // creation. In that case the whole restore block is skipped.
                    val savedNavHostState = navHost.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                    if (savedNavHostState != null) {
                        // The bundle's class loader is set before any parcelable list is read out
                        // of it.
                        savedNavHostState.classLoader = context.getClassLoader()
                        core.navigatorStateToRestore = if (savedNavHostState.containsKey("android-support-nav:controller:navigatorState")) c_2.r(savedNavHostState, "android-support-nav:controller:navigatorState") else null
                        core.backStackToRestore = if (savedNavHostState.containsKey("android-support-nav:controller:backStack")) (BundleCompat.getParcelableArrayList(savedNavHostState, "android-support-nav:controller:backStack", Bundle::class.java) ?: RandomUtils.keyNotFound("android-support-nav:controller:backStack")).toTypedArray() else null
                        // The map is cleared before it is refilled, so no earlier per-id stacks
                        // survive the restore.
                        core.backStackStates.clear()
                        // Both lists must be present. Entries pair up by position, and an
                        // empty-string id becomes null. For example, ids ["a", ""] map destIds[0]
                        // to "a" and destIds[1] to null.
                        if (savedNavHostState.containsKey("android-support-nav:controller:backStackDestIds") && savedNavHostState.containsKey("android-support-nav:controller:backStackIds")) {
                            val destIds = c_2.n(savedNavHostState, "android-support-nav:controller:backStackDestIds")
                            val ids = c_2.t(savedNavHostState, "android-support-nav:controller:backStackIds")
                            for (i in destIds.indices) core.backStackMap.put(destIds.get(i), if (ids.get(i) != "") ids.get(i) else null)
                        }
                        if (savedNavHostState.containsKey("android-support-nav:controller:backStackStates")) {
                            // For each listed id, its own key holds a list of bundles. These
                            // become EntryState objects in the same order inside a deque. Ids
                            // whose key is absent are skipped.
                            for (id in c_2.t(savedNavHostState, "android-support-nav:controller:backStackStates") as ArrayList<String>) {
                                val savedState = if (savedNavHostState.containsKey("android-support-nav:controller:backStackStates:$id")) BundleCompat.getParcelableArrayList(savedNavHostState, "android-support-nav:controller:backStackStates:$id", Bundle::class.java) ?: RandomUtils.keyNotFound("android-support-nav:controller:backStackStates:$id") else null
                                if (savedState != null) {
                                    val restoredBackStack = ArrayDeque<EntryState>(savedState.size)
                                    for (bundle in savedState) restoredBackStack.addLast(EntryState(bundle))
                                    core.backStackStates.put(id, restoredBackStack)
                                }
                            }
                        }
                        // A missing key counts as not handled
                        val handled = savedNavHostState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                        // Tracing this: an absent key gives false then true, so the result is null
                        // and then false. A stored false gives false. A stored true gives true.
                        val deepLinkHandled = if (!handled && savedNavHostState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else handled
                        controller.deepLinkHandled = deepLinkHandled ?: false
                    }
                    // The provider is registered only after restoring, under the same key that was
                    // just consumed.
                    navHost.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", q_2(1, controller))
                    // A graph id saved with the instance state wins over the one in the fragment
                    // arguments.
                    val savedGraphId = navHost.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                    if (savedGraphId != null) navHost.n = savedGraphId.getInt("android-support-nav:fragment:graphId")
                    navHost.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", GraphIdSaver(navHost))
                    // A nonzero id inflates that graph with no start arguments. Otherwise the
                    // arguments supply the id and the start-destination bundle. With no arguments,
                    // or an id of 0, no graph is set.
                    if (navHost.n != 0) {
                        core.setGraph((controller.graphInflater.value as GraphInflater).inflate(navHost.n), null)
                    } else {
                        val args = navHost.arguments
                        val graphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                        val startDestinationArgs = if (args != null) args.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                        if (graphId != 0) core.setGraph((controller.graphInflater.value as GraphInflater).inflate(graphId), startDestinationArgs)
                    }
                }
            }
            // This branch returns Unit after cancelling pending jobs and then scheduling again
            // through ParentalControlManager.
            12 -> {
                val instance = target as WorkManagerInstance
                val cm = instance.workDatabase
                // Below API 23 no jobs are cancelled, and only the steps after this block run.
                if (Build.VERSION.SDK_INT >= 23) {
                    val context = instance.context
                    // On API 34 and above, cancelAll on the provider's scheduler runs before the
                    // per-job cancelling below.
                    if (Build.VERSION.SDK_INT >= 34) {
                        jobs.JobSchedulerProvider.get(context).cancelAll()
                    }
                    val js = context.getSystemService("jobscheduler") as JobScheduler
                    val pendingJobs = jobs.JobSchedulerHelper.getPendingJobs(context, js)
                    // A null or empty list skips the loop. Otherwise each pending job is cancelled
                    // by its id.
                    if (pendingJobs != null && !pendingJobs.isEmpty()) {
                        val iterator = pendingJobs.iterator()
                        while (iterator.hasNext()) jobs.JobSchedulerHelper.cancelJob(js, iterator.next().id)
                    }
                }
                val dsb = app.location.D()
                dsb.m()
                ParentalControlManager.schedule(instance.configuration, cm, instance.schedulers)
                Unit
            }
            18 -> {
                val request = target as network.CachedResponse
                // The branch's value is whatever this call returns for the cached response's
                // headers.
                okhttp3.c_2.b_2.a(request.responseHeaders)
            }
            else -> ((target as LinkMatcher).parsed.value as Pair<*, *>?)?.second as String?
        }
    }
}
