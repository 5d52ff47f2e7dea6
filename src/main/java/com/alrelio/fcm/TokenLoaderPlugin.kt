package com.alrelio.fcm

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging
import com.alrelio.common.plugin.PluginService

import com.alrelio.raltetro.R.string as Strings

import app.common.PushTokenHolder

/**
 * Requests the Firebase messaging token when the plugin starts.
 */
class TokenLoaderPlugin : PluginService() {

    override fun onStart(context: Context) {
        // resolves the website host resource; the result is not used
        context.getText(Strings.website_host).isNotEmpty()

        // The default app's instance; its token task is answered from the stored token or by a
        // new registration.
        val instance = FirebaseMessaging.getInstance()
        val tokenTask = instance.token
        tokenTask.addOnCompleteListener { task ->
            if (task.isSuccessful) PushTokenHolder.token = task.result
        }
    }

    override fun onStop(context: Context) {
        // nothing to do here
    }
}
