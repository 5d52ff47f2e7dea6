/*
 * Builds an EventBus with no-subscriber messages turned off and installs it as the default, so
 * EventBus.getDefault() returns this configured bus once startup has run.
 */
package com.alrelio.raltetro.base

import android.content.Context
import androidx.startup.Initializer
import kotlin.collections.emptyList
import org.greenrobot.eventbus.EventBus

/**
 * [Initializer] which installs the default [EventBus] instance.
 */
internal class EventBusInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    override fun create(context: Context) {
        EventBus.builder()
            .logNoSubscriberMessages(false)
            .installDefaultEventBus()
    }
}
