/*
 * Base widget whose prepare walks the tree depth-first, preparing every child before checking its
 * own version.
 */
package com.alrelio.raltetro.base.data.model

import app.events.Logger2 as Logger

@Suppress("LeakingThis")
abstract class WidgetBase(
        private val id2: String?,
        kind: String?,
        override var version: Int?,
        widgetConfig: WidgetConfig?,
        open val titles: List<Translation>?,
        open val widgets: List<Widget>? = null
) : Widget(id2, kind, version, widgetConfig) {

    /**
     * Final, so subclasses change the upgrade through upgradeVersion and the tree through
     * getChildren, not this order; a null version takes the logging branch.
     */
    final override fun prepare() {
        getChildren()?.forEach{
            it.prepare()
        }
        // Version 1 is upgraded to version 2, any other version is only logged.
        when (getOrder()) {
            2 -> {}
            1 -> upgradeVersion()
            else -> Logger.d("checkFormat: unknown version ${getOrder()}")
        }
    }

    override fun getTitle(): String? = kind
    override fun getOrder(): Int? = version
    override fun getConfig(): WidgetConfig? = widgetConfig
    open fun getChildren(): List<Widget>? = widgets

    open fun upgradeVersion() {
        version = 2
    }
}
