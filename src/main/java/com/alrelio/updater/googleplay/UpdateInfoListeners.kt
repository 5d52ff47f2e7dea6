package com.alrelio.updater.googleplay

import app.bridge.ActionHandler
import app.diamond.UriProvider
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * The store's answer on the available update goes to the update handler, which starts the
 * update flow when one is offered.
 */
internal class DownloadCompleteListener(private val updater: AppUpdateController) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        ActionHandler(5, updater).invoke(info)
    }
}

/**
 * When the store cannot be asked, the fallback action runs instead.
 */
internal class ListenerFailedToStart(private val fallback: UriProvider) : OnFailureListener {
    override fun onFailure(e: Exception) {
        fallback.invoke()
    }
}
