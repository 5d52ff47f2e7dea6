package com.alrelio.cast.receiver

import android.content.Context
import androidx.datastore.preferences.protobuf.m1_2
import com.alrelio.raltetro.R
import com.google.android.gms.cast.tv.CastReceiverOptions
import com.google.android.gms.cast.tv.ReceiverOptionsProvider
import com.alrelio.player.cast.PlayerCast
import app.diamond.DeviceSession

/**
 * The app namespace is the only custom namespace. The display name is "Cast Connect " followed by
 * the app name, and versionCode comes from the device session.
 */
class CastReceiverOptionsProvider: ReceiverOptionsProvider {

    override fun a(context: Context): CastReceiverOptions {
        val friendlyName = context.getString(R.string.s_app_name)

        ArrayList<String>()

        val providers = m1_2(18)

        context.applicationInfo

        val supportedNamespaces = listOf("urn:x-cast:com.alrelio.cast")

        val versionCode = DeviceSession.getInstance(context).versionCode
        val receiverOptions = CastReceiverOptions(versionCode, "Cast Connect $friendlyName", supportedNamespaces, PlayerCast.getAppId(context), false, providers)

        return receiverOptions
    }
}
