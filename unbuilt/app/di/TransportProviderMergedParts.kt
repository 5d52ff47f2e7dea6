/*
 * What the shrinker merged into TransportProvider from library classes (a data-transport schema
 * provider, OkHttp's failed-route set, a Dagger provider). It names those libraries' internal
 * classes by their shrunk names, which no registry serves, so it stays in pending/ while
 * TransportProvider builds without it.
 */
package app.di

import android.content.Context
import java.util.HashMap
import java.util.LinkedHashSet

class TransportProviderMergedParts(val delegate: Any?) : ua.b_2 {
    constructor(context: Context): this(context.applicationContext)

    // The backing object depends on the requested kind.
    constructor(kind: Int) : this(
        when (kind) {
            2 -> LinkedHashSet<mw.p_2>()
            6 -> HashMap<Any?, Any?>().also { HashMap<Any?, Any?>() }
            else -> ImageDisplayer(0, false)
        }
    )

    /**
     * The delegate must be an es.a_2 whose get() yields a Context.
     */
    override fun get(): Any {
        return za.t_2(
            (delegate as es.a_2<*>).get() as Context,
            za.t_2.d,
            "com.google.android.datatransport.events"
        )
    }

    /**
     * Removals are serialized on this instance's monitor, because LinkedHashSet is not thread-safe
     * itself.
     */
    @Synchronized
    fun removeRoute(route: mw.p_2) { (delegate as LinkedHashSet<mw.p_2>).remove(route) }
}
