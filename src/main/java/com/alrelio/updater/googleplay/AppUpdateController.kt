/*
 * Adapts the Play in-app update API to the Player2 lifecycle calls made for HubsActivity.
 * Construction creates an AppUpdateManager and registers an UpdateStateListener, and destroy
 * unregisters it, so every instance needs a destroy call. isReady uses version codes to decide
 * whether an update is required, setListener attaches handlers to the update-info task, and resume
 * restarts the update flow only while pendingVersionCode is set.
 */
package com.alrelio.updater.googleplay

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.alrelio.raltetro.ui.home.HubsActivity
import app.diamond.DeviceSession
import app.diamond.UriProvider
import app.events.Logger2
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import player.Player2
import com.alrelio.raltetro.R.bool as BoolRes
import scheduler.UpdateScheduler
import app.dms.session.DmsSettingsManager
import app.updater.UpdateFlowStarter
import app.updater.UpdateStateListener

internal class AppUpdateController(
    val activity: HubsActivity
) : Player2 {
    val appUpdateManager: AppUpdateManager
    var snackbar: Snackbar? = null
    var dialog: AlertDialog? = null
    /**
     * Null makes resume a no-op; a value is passed to UpdateFlowStarter together with fresh update
     * info.
     */
    var pendingVersionCode: Int? = null
    private val enabled = true
    private val listener: UpdateStateListener

    init {
        // Prefers the application context so the update manager does not hold this activity. It
        // falls back to the activity if that context is null.
        appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext ?: activity)
        listener = UpdateStateListener(this)
        appUpdateManager.registerListener(listener)
    }

    class DefaultUpdateHandler

    override fun isActive(): Boolean = enabled

    override fun isReady(): Boolean {
        if (activity.resources.getBoolean(BoolRes.app_update_version_check)) {
            val versionCode = DeviceSession.holder.getInstance(activity).versionCode
            // Missing settings or a non-numeric value give 0, so any positive installed version
            // passes; an installed 41 against a required "42" makes isReady return true.
            val requiredMinimum =
                DmsSettingsManager.getInstance(activity)
                    .endpoints
                    ?.clientVersion
                    ?.androidVersionCode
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
        appUpdateManager.appUpdateInfo.run {
            addOnSuccessListener(DownloadCompleteListener(this@AppUpdateController))
            addOnFailureListener(ListenerFailedToStart(actionf))
        }
    }

    override fun resume() {
        pendingVersionCode?.let {
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { info -> UpdateFlowStarter(it, this).invoke(info) }
        }
    }

    override fun pause() {
        UpdateScheduler.cancel(activity, activity.packageName)
    }

    override fun destroy() {
        snackbar?.dismiss()
        snackbar = null
        dialog?.dismiss()
        // Balances the registration made in init, so the manager stops calling back into this
        // controller.
        appUpdateManager.unregisterListener(listener)
    }

    override fun setViewport(requestCode: Int, resultCode: Int): Boolean =
        requestCode == 5 && resultCode != Activity.RESULT_OK
}
