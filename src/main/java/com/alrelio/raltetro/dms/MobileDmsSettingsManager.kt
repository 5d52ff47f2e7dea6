/*
 * Asks the DMS backend for the channel list and for device settings, through a Retrofit service
 * built on demand from the stored upgradeDeviceUrl setting. Both request methods call
 * createDmsService first. If it returns null, they report the failure to their handler and return
 * null; otherwise they return the Disposable from subscribe. Each request retries through
 * DefaultRetryMapper, runs on the IO scheduler and delivers results on the Android main thread.
 * The settings request carries a snapshot of the device gathered by the private helpers: screen,
 * network type, IPv4 address, app and OS details and DRM schemes.
 */
package com.alrelio.raltetro.dms

import android.content.Context
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.view.WindowManager
import app.dms.api.DmsSettingsApi
import app.channel.db.ErrorResumer
import com.alrelio.raltetro.dms.network.DmsSettingsRequest
import dates.dmsDateTime
import drm.DrmSchemes
import app.feed10.HttpClientProvider
import events.LogoutEvent
import app.retry.RetryMapper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.Retrofit
import retrofit2.create
import app.util.RandomUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.diamond.AuthInterceptor
import app.diamond.DeviceSession
import app.dms.session.ChannelListErrorHandler
import app.dms.session.ChannelListHandler
import app.dms.session.ContinuationErrorHandler
import app.dms.session.DmsSettingsErrorHandler
import app.dms.session.DmsSettingsHandler
import app.dms.session.DmsSettingsManager
import java.net.NetworkInterface
import java.util.Date
import kotlin.math.roundToInt

class MobileDmsSettingsManager(context: Context) : DmsSettingsManager(context) {

    /**
     * The result is either the subscription or null when no service could be built, so callers
     * must handle both. Errors from the retried stream go to ChannelListErrorHandler, while a
     * missing service goes straight to resumer.fail without any network call.
     */
    override fun executeRequest(resumer: ErrorResumer) =
        createDmsService()?.let { service ->
            service.fetchChannelList().retryWhen(RetryMapper.DefaultRetryMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChannelListHandler(resumer), ChannelListErrorHandler(resumer))
        } ?: run {
            resumer.fail("Invalid DMS settings service", null)
            null
        }

    override fun executeSectionRequest(
        section: String,
        handler: ContinuationErrorHandler,
    ) = createDmsService()?.let { service ->
        service.fetchSettings(
                context.run {
                    // This block is an argument to fetchSettings, so it runs on the caller's
                    // thread before subscribeOn takes effect. The display lookup and the network
                    // interface scan therefore happen synchronously here, not on the IO scheduler.
                    val deviceSession = DeviceSession.holder.getInstance(this)
                    // getMetrics fills the passed DisplayMetrics in place, and the let returns
                    // that same object, so metrics holds the default display's size and density.
                    val metrics = DisplayMetrics().let { displayMetrics ->
                        (getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                            .defaultDisplay
                            .getMetrics(displayMetrics)
                        displayMetrics
                    }
                    // Sizes in dp are pixels divided by density, then rounded. For example, a
                    // 1080x1920 screen at density 3.0 gives "360x640", while screenInfo below
                    // gives "1080x1920".
                    val screenDpInfo = metrics.run {
                        "${(widthPixels / density).roundToInt()}x${(heightPixels / density).roundToInt()}"
                    }
                    val screenInfo = metrics.run { "${widthPixels}x$heightPixels" }
                    val lastConnectionType = getNetworkType()
                    // Taken from the current time each time a request is built, then converted by
                    // dmsDateTime.
                    val activationDateTime = Date().dmsDateTime()
                    val activeAppVersion = deviceSession.versionString
                    val deviceType = deviceSession.manufacturerModel
                    val iPTVSystem = deviceSession.osVersion
                    val ipAddress = findHostAddress()
                    // Two entries are sent, one of type WIDEVINE and one of type PLAYREADY, each
                    // built by DrmSchemes.create from a type and a concatenated list.
                    val supportedDrm = listOf(
                        DrmSchemes.create(
                            DrmSchemes.Type.WIDEVINE,
                            DrmSchemes.widevineKeys + DrmSchemes.widevineHosts
                        ),
                        DrmSchemes.create(
                            DrmSchemes.Type.PLAYREADY,
                            DrmSchemes.widevineKeys + DrmSchemes.playreadyKeys
                        ),
                    )
                    DmsSettingsRequest(
                        activationDateTime,
                        activeAppVersion,
                        deviceType,
                        iPTVSystem,
                        screenDpInfo,
                        screenInfo,
                        lastConnectionType,
                        ipAddress,
                        supportedDrm
                    )
                }
            ).retryWhen(RetryMapper.DefaultRetryMapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DmsSettingsHandler(this, handler), DmsSettingsErrorHandler(handler))
    } ?: run {
        // As in executeRequest, a missing service is reported through the handler and null is
        // returned, with no request sent.
        handler.failWith("Invalid DMS settings service", null)
        null
    }

    /**
     * Maps the active network to one of the NetworkConnection strings. A null or disconnected
     * network, or any type other than Wi-Fi, Ethernet or mobile, yields "unknown".
     */
    private fun getNetworkType() =
        context.run {
            val networkInfo = RandomUtils.getConnectivityManager(this).activeNetworkInfo
            when {
                networkInfo?.isConnected == true -> {
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_WIFI -> NetworkConnection.NETWORK_WIFI
                        ConnectivityManager.TYPE_ETHERNET -> NetworkConnection.NETWORK_ETHERNET
                        ConnectivityManager.TYPE_MOBILE -> NetworkConnection.NETWORK_WWAN
                        else -> NetworkConnection.NETWORK_UNKNOWN
                    }
                }
                else -> NetworkConnection.NETWORK_UNKNOWN
            }
        }

    // First non-loopback IPv4 address of the device, or null
    private fun findHostAddress() =
        try {
            // getNetworkInterfaces can return null, in which case the let is skipped and the
            // result is null.
            NetworkInterface.getNetworkInterfaces()
                ?.let search@{ interfaces ->
                    for (networkInterface in interfaces) {
                        networkInterface.inetAddresses
                            .let { addresses ->
                                for (address in addresses) {
                                    if (!address.isLoopbackAddress) {
                                        val host = address.hostAddress
                                        if (host != null) {
                                            // Textual IPv6 addresses contain ':' and are passed
                                            // over. The first address without one ends the whole
                                            // search through the labelled return, so interface
                                            // order decides which address is sent.
                                            val delim = host.indexOf(':')
                                            if (delim < 0) {
                                                return@search host
                                            }
                                        }
                                    }
                                }
                            }
                    }
                    // Reached only when no interface holds a non-loopback address without ':'.
                    null
                }
        } catch (e: Exception) {
            // Any exception during enumeration, such as a SocketException, yields null instead of
            // breaking the settings request.
            null
        }

    /**
     * Builds a new client and Retrofit service on every call, so a changed upgradeDeviceUrl
     * setting is used by the next request. An unparsable URL logs the session out with reason
     * TECHNICAL_CHANGE on each call and returns null, which both request methods turn into a
     * failure.
     */
    fun createDmsService(): DmsSettingsApi? {
        val deviceSession = DeviceSession.holder.getInstance(context)
        // Retrofit's baseUrl rejects a URL whose path does not end in '/'. The setting passes
        // through withTrailingSlash before it is parsed here and used as the base URL below.
        val upgradeBaseUrl = HttpClientProvider.withTrailingSlash(deviceSession.preferences.settings["upgradeDeviceUrl"])
        upgradeBaseUrl.toHttpUrlOrNull()
            ?: run {
                deviceSession.logout(
                    LogoutEvent(
                        false,
                        "Invalid upgrade device URL $upgradeBaseUrl",
                        LogoutEvent.Reason.TECHNICAL_CHANGE
                    )
                )
                return null
            }
        val clientBuilder =
            HttpClientProvider.buildClient(false, false).apply {
                // AuthInterceptor is attached to this client, so it runs on every call made
                // through the returned service.
                addInterceptor(AuthInterceptor(false))
            }
        // Retrofit uses the first converter that accepts a type. The scalars factory must
        // therefore stay ahead of Moshi for String and primitive bodies to travel as plain text;
        // all other types go through Moshi.
        return Retrofit.Builder()
            .client(clientBuilder.build())
            .baseUrl(upgradeBaseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create<DmsSettingsApi>()
    }

    /**
     * The strings sent as lastConnectionType in the settings request.
     */
    private object NetworkConnection {
        const val NETWORK_WIFI = "wifi"
        const val NETWORK_ETHERNET = "eth"
        const val NETWORK_WWAN = "wwan"
        const val NETWORK_UNKNOWN = "unknown"
    }
}
