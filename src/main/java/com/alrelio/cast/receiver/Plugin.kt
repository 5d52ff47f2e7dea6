/*
 * Runs at app startup through androidx.startup and creates the Cast receiver context only when
 * cast is enabled in the app settings.
 */
package com.alrelio.cast.receiver

import android.content.Context
import androidx.startup.Initializer
import com.google.android.gms.cast.tv.CastReceiverContext
import app.common.CommonAppManager

class Plugin : Initializer<Unit> {
    override fun create(context: Context): Unit {
        if(CommonAppManager(context).settings.castEnabled){
            CastReceiverContext.initInstance(context)
        }
        return Unit
    }

    /**
     * An empty list means this initializer waits on no other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
