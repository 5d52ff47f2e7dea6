package app.di

import android.text.TextUtils
import android.util.Log
import app.di.g_2
import app.di.h0_2
import vc.j2_2

class FailureForwarder(val target: Any?) : g_2, pr.b_2, ci.b_2 {
    constructor() : this(fm.b_2())

    override fun get(): Any {
        val source = (target as ci.c_2).a as yg.b_2
        return zh.l_2(source)
    }

    override fun onSuccess(value: Any?) { (target as h0_2).a.a.s() }

    /**
     * The value must be a Throwable; it is passed through hs.s_2.a before resuming the
     * continuation in target.
     */
    override fun accept(value: Any) {
        val th = value as Throwable
        val v = hs.s_2.a(th)
        (target as sv.k_2).resumeWith(v)
    }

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

    companion object {
        @JvmField
        var instance: FailureForwarder? = null

        /**
         * The instance is built on the first call and reused after that.
         */
        @JvmStatic
        fun getInstance(): FailureForwarder {
            if (instance == null ) {
                instance = FailureForwarder()
            }
            return instance!!
        }
    }   
}
