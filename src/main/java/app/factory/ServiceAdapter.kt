/*
 * Filters lists of installed apps as an RxJava Function and holds upload queues by stream name
 * that reconfigure can restart. The kind passed at construction decides what value holds:
 * reconfigure needs the kind 7 map, while apply reads value as a nullable List of package names.
 * Each method casts value to its own type, so calling it on an instance of the wrong kind throws
 * ClassCastException.
 */
package app.factory

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.view.View

import com.alrelio.raltetro.base.data.model.FeedItem

import java.util.ArrayList
import java.util.LinkedHashMap

import datacollection.queue.BatchCounterAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import datacollection.queue.Uploader
import datacollection.queue.Queue2 as UploaderEntry


class ServiceAdapter(val kind: Int, val value: Any?) :
    io.reactivex.rxjava3.functions.Function<Any, Any> {
    /**
     * Kind 7 gets the uploader map used by reconfigure; every other kind holds nothing.
     */
    constructor(settings: Int) : this(
        settings, if (settings == 7) LinkedHashMap<String, UploaderEntry>() else null
    )

    /** Kind 7: the upload queues by stream name. */
    @Suppress("UNCHECKED_CAST")
    val items: MutableMap<String, UploaderEntry> get() = value as MutableMap<String, UploaderEntry>

    override fun apply(apps: Any): Any {
        // A null list lets every app through, while an empty list lets none through.
        val allowed = value as List<*>?
        val filtered = ArrayList<Any?>()
        for (app in apps as List<*>) {
            val item = app as android.content.pm.ApplicationInfo
            // For example, allowed = ["a.b"] keeps only the app whose packageName is a.b.
            if (if (allowed != null) allowed.contains(item.packageName) else true) {
                filtered.add(app)
            }
        }
        return filtered
    }

    fun reconfigure(priority: Int, key: String?, interval: Long) {
        // A key that is null or not in the map finds no entry, and the call does nothing.
        val entry = (value as LinkedHashMap<*, *>)[key] as UploaderEntry?

        if (entry != null) {
            val current = entry.uploader
            if (current != null) {
                // Stops the old uploader's coroutines before a new uploader takes its place in the
                // entry.
                current.cancel("Uploader is reconfiguring")
            }

            // The new uploader keeps the entry's owner, storage and block, and takes only the new
            // priority and interval.
            val uploader = Uploader(entry.owner, entry.storage, priority, interval, entry.block)
            entry.uploader = uploader

            // The batch counter runs in the new uploader's scope, so the next reconfigure cancels
            // it too.
            uploader.launch { BatchCounterAction(uploader).invokeSuspend() }

            uploader.restartTimer()
        }

    }
}
