/*
 * A startup initializer with no dependencies; when created, it looks up one string resource
 * through the given context and keeps no result.
 */
package com.alrelio.deeplink.v1

import android.content.Context
import androidx.startup.Initializer
import app.resources9.StringResourceIds

class DeeplinkPlugin : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        context.getText(StringResourceIds.website_host).length
    }
}
