/*
 * At app startup, when the configuration enables the EPG, registers the program guide opener for
 * the TvGuide screen and a receiver that forwards the generic program guide broadcast to this
 * app's package-scoped action; otherwise it does nothing.
 */
package com.alrelio.tvguide

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.startup.Initializer
import app.guide.BaseActivity
import app.common.ActionForwardReceiver
import app.common.CommonAppManager
import app.resources7.ProgramGuideOpener

class Plugin : Initializer<Any> {

    override fun create(context: Context): Any {
        val commonAppManager = CommonAppManager(context)

        if (commonAppManager.config.isEpgActivated) {
            val action = "com.alrelio.intent.action." + "PROGRAM_GUIDE"

            BaseActivity.openers[BaseActivity.Screen.TvGuide] = ProgramGuideOpener(context)
            val actionForwardIntentFilter = IntentFilter(action)
            val actionForwardReceiver = ActionForwardReceiver(action, context.packageName + ".intent.action.PROGRAM_GUIDE")
            // Not exported, so only broadcasts from within the app or the system reach it; for
            // package my.app the target action is my.app.intent.action.PROGRAM_GUIDE.
            ContextCompat.registerReceiver(
                context,
                actionForwardReceiver,
                actionForwardIntentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        return Unit
    }

    // The phone guide's plug-in runs first, so that on a TV the leanback guide takes the opener.
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(com.alrelio.mobile.Plugin::class.java)
}
