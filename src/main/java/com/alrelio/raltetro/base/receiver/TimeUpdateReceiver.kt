package com.alrelio.raltetro.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import events.TimeSyncedEvent
import app.events.Logger2 as Logger

class TimeUpdateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
                // Other actions delivered here are ignored. Only a clock change posts
                // TimeSyncedEvent to listeners.
                if (intent.action == Intent.ACTION_TIME_CHANGED) {
                        Logger.log("Received TIME_CHANGED intent")
                        EventBus.getDefault().post(TimeSyncedEvent())
                }
        }
}
