package com.alrelio.fcm

import android.content.Context

import androidx.lifecycle.d_2

import app.di.TaskSource

import com.google.firebase.messaging.FirebaseMessaging
import com.alrelio.common.plugin.PluginService

import com.alrelio.raltetro.R.string as Strings

import app.support.AppRegistry

/**
 * Requests the Firebase messaging token when the plugin starts.
 */
class TokenLoaderPlugin : PluginService() {

    override fun onStart(context: Context) {
        // resolves the website host resource; the result is not used
        context.getText(Strings.website_host).isNotEmpty()

        // read for its side effect only
        FirebaseMessaging.l
        // Lookup is serialized on the class object so concurrent starts get the same instance.
        val instance = synchronized(FirebaseMessaging::class.java) {
            FirebaseMessaging.getInstance(AppRegistry.getDefault())
        }
        val instanceId = instance.b
        // Both branches yield a task, so one listener handles the token whichever way it is
        // obtained.
        val tokenTask = if (instanceId != null) {
            instanceId.getToken()
        } else {
            val source = TaskSource<String>()
            instance.g.execute(d_2(5, instance, source))
            source.task
        }
        tokenTask.addListener(androidx.core.database.a_2(10))
    }

    override fun onStop(context: Context) {
        // nothing to do here
    }
}
