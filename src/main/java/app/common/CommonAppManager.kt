package app.common

import android.content.Context
import android.content.pm.PackageManager
import com.alrelio.raltetro.R

class CommonAppManager(context: Context) {

    companion object {
        lateinit var tag : String
    }

    val config = DeviceConfig.forApplication(context)

    /** The kind of device this is (phone, tablet, TV), as the gaming screens read it. */
    val deviceType get() = config
    /** The build's settings, as the plug-ins read them. */
    val settings: DeviceConfig get() = config
    /**
     * config is declared above this line, so it is already set when the lazy resolver reads it
     * through this manager. The tablet resource is read on the first isTablet access.
     */
    val isTabletLazy = lazy { context.resources.getBoolean(R.bool.is_tablet) && !config.isTelevision }

    /**
     * True if the app is running on a tablet that is not a television.
     */
    val isTablet: Boolean
        get() = isTabletLazy.value

    class DeviceConfig (context: Context) {
        companion object : SingletonHolder<DeviceConfig, Context>(::DeviceConfig) {
            fun forApplication(context: Context): DeviceConfig = getInstance(context.applicationContext ?: context)
        }

        val isTelevision = context.resources.getBoolean(R.bool.is_television)
        val isTablet = context.resources.getBoolean(R.bool.is_tablet) && !isTelevision
        // The TV programme guide screen is the leanback one.
        val isEpgActivated: Boolean get() = isTelevision
        // Section tiles expand in place on phones and tablets; the TV screens use their own tiles.
        val tileExpansionDisabled: Boolean get() = isTelevision
        // The launcher's programme channels (TV media sync) exist only on Android TV.
        val isAndroidTv: Boolean get() = isTelevision
        val tvMediaSyncEnabled: Boolean get() = isTelevision
        val isLauncher: Boolean
        val isTv: Boolean
        val isMobile: Boolean
        /** Set on builds whose player is not to ask for audio focus. */
        val skipAudioFocus: Boolean
        /** Casting needs the cast receiver application that the build names; without one it is off. */
        val castDisabled = context.getString(R.string.cast_receiver_prod).isEmpty()
        val isCastAvailable: Boolean get() = !castDisabled
        val castEnabled: Boolean get() = !castDisabled

        init {
            val appInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // metaData is null when the manifest declares no meta-data, and the reads below would
            // then throw. A missing key reads as false.
            val metaData = appInfo.metaData
            isLauncher = metaData.getBoolean("com.alrelio.common.launcher")
            isTv = metaData.getBoolean("com.alrelio.common.tv")
            isMobile = metaData.getBoolean("com.alrelio.common.mobile")
            skipAudioFocus = metaData.getBoolean("com.alrelio.common.skipAudioFocus")
        }
    }
}
