package com.alrelio.updater.googleplay

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.internal.cast.r0_2
import com.google.android.material.snackbar.Snackbar
import com.alrelio.raltetro.ui.home.HubsActivity
import d1.j_2
import diamond.InternalUserSession
import app.diamond.UriProvider
import app.events.Logger2
import ne.b_2
import ne.d_2
import oe.c_2
import player.Player2
import app.resources11.BoolRes
import scheduler.UpdateScheduler
import app.dms.session.DmsSettingsManager
import app.updater.UpdateFlowStarter
import app.updater.UpdateStateListener

internal class AppUpdateController(
    private val activity: HubsActivity
) : Player2 {
    private val appUpdateManager: b_2
    var snackbar: Snackbar? = null
    var dialog: AlertDialog? = null
    var pendingVersionCode: Int? = null
    private val enabled = true
    private val listener: UpdateStateListener

    init {
        // Creates the shared update component once, then takes the update manager from it
        val component = synchronized(d_2::class.java) {
            if (d_2.b == null) {
                // Prefers the application context so the shared component does not hold this
                // activity. It falls back to the activity if that context is null.
                d_2.b = r0_2(j_2(activity.applicationContext ?: activity))
            }
            d_2.b
        }
        appUpdateManager = (component.b as c_2).a() as b_2
        listener = UpdateStateListener(this)
        // Registered here and removed in destroy.
        appUpdateManager.d(listener)
    }

    class DefaultUpdateHandler

    override fun isActive(): Boolean = enabled

    override fun isReady(): Boolean {
        if (activity.resources.getBoolean(BoolRes.app_update_version_check)) {
            val versionCode = InternalUserSession.holder.getInstance(activity).versionCode
            val requiredMinimum =
                DmsSettingsManager.getInstance(activity)
                    .endpoints
                    ?.clientMinVersion
                    ?.android
                    ?.let {
                        it.toIntOrNull()
                    } ?: 0
            return versionCode < requiredMinimum
        } else {
            Logger2.warn("Application update not activated")
            return false
        }
    }

    override fun setListener(actionf: UriProvider) {
        appUpdateManager.b().run {
            e(DownloadCompleteListener(this@AppUpdateController))
            p(ListenerFailedToStart(actionf))
        }
    }

    override fun resume() {
        // The update flow restarts only when a pending version code is set.
        pendingVersionCode?.let {
            appUpdateManager.b()
                .e(UpdateFlowStarter(it, this))
        }
    }

    override fun pause() {
        UpdateScheduler.cancel(activity, activity.packageName)
    }

    override fun destroy() {
        snackbar?.dismiss()
        snackbar = null
        dialog?.dismiss()
        appUpdateManager.e(listener)
    }

    override fun setViewport(requestCode: Int, resultCode: Int): Boolean =
        requestCode == 5 && resultCode != Activity.RESULT_OK
}
