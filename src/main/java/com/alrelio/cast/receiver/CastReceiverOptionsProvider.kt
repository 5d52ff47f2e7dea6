/*
 * Supplies the Cast Connect receiver options: the version code from the device session, a status
 * text built from the app name, and the custom namespace urn:x-cast:com.alrelio.cast.
 */
package com.alrelio.cast.receiver

import android.content.Context
import com.alrelio.raltetro.R
import com.google.android.gms.cast.tv.CastReceiverOptions
import com.google.android.gms.cast.tv.ReceiverOptionsProvider
import app.diamond.DeviceSession

class CastReceiverOptionsProvider: ReceiverOptionsProvider {

    override fun getOptions(context: Context): CastReceiverOptions {
        val friendlyName = context.getString(R.string.s_app_name)

        ArrayList<String>()

        context.applicationInfo

        // Matches the namespace that CastReceiverActivity registers its message listener on and
        // sends to.
        val supportedNamespaces = listOf("urn:x-cast:com.alrelio.cast")

        val versionCode = DeviceSession.getInstance(context).versionCode
        val receiverOptions = CastReceiverOptions.Builder(context)
            .setVersionCode(versionCode)
            .setStatusText("Cast Connect $friendlyName")
            .setCustomNamespaces(supportedNamespaces)
            .build()

        return receiverOptions
    }
}
