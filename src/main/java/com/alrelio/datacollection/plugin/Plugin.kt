/*
 * Hooks data collection into the app's plugin lifecycle. Registering the observer adds a listener
 * factory so that players get a DataCollectionPlayerListener. onStart fills the reporter's current
 * ids from the app version and device kind, installs the "speed" and "batch" uploaders, configures
 * DataCollectionSetup and then starts each uploader's jobs and timer. It subscribes to EventBus
 * last, so that login clearing stops the reporter and a successful endpoints event reconfigures
 * it; onStop undoes both.
 */
package com.alrelio.datacollection.plugin

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.alrelio.common.plugin.PluginService
import com.alrelio.datacollection.ntg.PlayerStateReporter as NtgDataCollection
import app.factory.ServiceAdapter as UploaderRegistry
import app.core.MainApplication
import datacollection.DataCollectionSetup
import app.common.CommonAppManager
import events.LoginStateCleared
import events.PlatformApiEndpointsEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.player2.PlayerViewModel
import datacollection.queue.BatchCounterAction
import datacollection.queue.Queue2 as Uploader
import datacollection.queue.QueueStartAction

class Plugin : PluginService() {
    override fun create(context: Context) {
        registerObserver(context)
    }

    override fun registerObserver(context: Context) {
        // Each call adds one more factory instance to the shared PlayerViewModel.factories list.
        super.registerObserver(context)
        val factory = DataCollectionPlayerListener.PlayerListenerFactory()
        PlayerViewModel.factories.add(factory)
    }

    override fun onStart(context: Context) {
        val appManager = CommonAppManager(context)
        val isTablet = appManager.isTablet
        val deviceInfo = appManager.config
        val isTelevision = deviceInfo.isTelevision
        val isLauncher = deviceInfo.isLauncher

        // calculate versions
        var versionName = "n/a"
        // Any exception leaves versionName as "n/a"; otherwise it reads
        // "<versionName>#<versionCode>", and a null name gives "#<versionCode>".
        try {
            val mainApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            else
                context.packageManager.getPackageInfo(context.packageName, 0)
            val versionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // toInt keeps only the low 32 bits of the long code.
                    mainApplicationInfo.longVersionCode.toInt()
                } else {
                    mainApplicationInfo.versionCode
                }
            versionName = "${mainApplicationInfo.versionName.orEmpty()}#$versionCode"
        } catch (_: Exception) {
        }
        NtgDataCollection.currentChannelId = versionName
        NtgDataCollection.currentProgramId =
            if (isTelevision) "androidtv" else "android"
        // Launcher wins over television, television over tablet, and anything else is phone.
        NtgDataCollection.currentLocationId = if (isLauncher) "stb" else if (isTelevision) "tv" else if (isTablet) "tablet" else "phone"

        // one uploader per event channel, each with its own upload interval
        val uploaders: MutableMap<String, Uploader> = LinkedHashMap()
        val unit = TimeUnit.SECONDS
        val speedIntervalMs = unit.toMillis(60L)
        uploaders["speed"] = Uploader(context, "speed", speedIntervalMs, NtgDataCollection::speedUploadApi)
        val batchIntervalMs = unit.toMillis(60L)
        uploaders["batch"] = Uploader(context, "batch", batchIntervalMs, NtgDataCollection::batchUploadApi)
        val registry = UploaderRegistry(7)
        registry.items.putAll(uploaders)
        NtgDataCollection.uploadRegistry = registry

        // Configuration runs after the registry is installed and before any uploader job starts.
        DataCollectionSetup.configure(context)

        NtgDataCollection.uploadRegistry?.let { current ->
            for (uploader in current.items.values) {
                // Each uploader gets a GlobalScope job stored in uploader.job, plus a batch
                // counter launched in its queue's own scope and a restarted timer.
                uploader.job = GlobalScope.launch { QueueStartAction(uploader).invokeSuspend() }
                uploader.uploader.let { queue ->
                    queue.launch { BatchCounterAction(queue).invokeSuspend() }
                    queue.restartTimer()
                }
            }
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop(context: Context) {
        // Unregistering first means no login or endpoint event reaches the stopped reporter.
        EventBus.getDefault().unregister(this)
        NtgDataCollection.stop()
    }

    @Subscribe
    fun onLoginStateCleared(event: LoginStateCleared) {
        // The reporter is stopped, but the plugin stays subscribed.
        NtgDataCollection.stop()
    }


    @Subscribe
    fun onPlatformApiEndpointsEvent(event: PlatformApiEndpointsEvent) {
        // Only a successful endpoints event reconfigures, using the application instance as
        // context because the event carries none.
        if(event.success){
            DataCollectionSetup.configure(MainApplication.getInstance())
        }
    }
}
