/*
 * What the shrinker merged into FailureForwarder from library classes (a Firebase Crashlytics
 * settings provider, a data-transport success callback, a measurement debug-log check). It names
 * those libraries' internal classes by their shrunk names, which no registry serves, so it stays in
 * pending/ while FailureForwarder builds without it.
 */
package app.di

import android.text.TextUtils
import android.util.Log
import app.di.g_2
import app.di.h0_2
import vc.j2_2

class FailureForwarderMergedParts(val target: Any?) : g_2, ci.b_2 {

    override fun get(): Any {
        val source = (target as ci.c_2).a as yg.b_2
        return zh.l_2(source)
    }

    override fun onSuccess(value: Any?) { (target as h0_2).a.a.s() }

    /**
     * This is true only when c.b is null or empty and the tag from i.A() is loggable at level 3,
     * which is Log.DEBUG.
     */
    fun shouldLogDebug(): Boolean { val c = target as j2_2
        if (TextUtils.isEmpty(c.b)) {
            val i = c.i
            j2_2.k(i)
            if (Log.isLoggable(i.A(), 3)) return true
        }
        return false
    }
}
