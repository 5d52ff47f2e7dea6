/*
 * What the shrinker merged into ServiceAdapter from library classes (Dagger and Firebase component
 * providers, an image-load callback, Play Core's install-status registry, ZXing's UPC-A writer).
 * It names those libraries' internal classes by their shrunk names, which no registry serves, so it
 * stays in pending/ while ServiceAdapter builds without it.
 */
package app.factory

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.view.View

import c0.n1_2

import d1.j_2

import oe.n_2

import sv.l0_2

import app.process.g0_2

class ServiceAdapterMergedParts(val kind: Int, val value: Any?) : kr.b_2, lb.a_2, oe.c_2, ci.b_2, ji.e_2 {

    constructor(settings: Int) : this(settings, qi.j_2())

    /**
     * Always kind 9; errors is not kept.
     */
    constructor(implementation: View?, errors: l0_2?) : this(9, implementation)

    override fun get(): Any = when (kind) {
        3 -> {
            val component = (value as n1_2).b as zg.d_2
            a1.d_2.f(component)
            component
        }

        else -> {
            val firebaseApp = (value as ci.c_2).a as rf.e_2
            g0_2.a(firebaseApp)
        }
    }

    override fun i(drawable: Bitmap?) {
        (value as lb.l_2).b(3, drawable)
    }

    override fun a(): Any = ne.e_2(
        n_2("AppUpdateListenerRegistry"),
        IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"),
        ((value as kh.a_2).a as j_2).a as Context
    )

    override fun c(contents: String?, format: ji.a_2?, width: Int, height: Int): mi.b_2 {
        if (format != ji.a_2.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        val writer = value as qi.j_2
        // A UPC-A code is written as EAN-13 with a leading zero. Example: "012345678905" becomes
        // "0012345678905".
        val result = "0$contents".let {
            writer.c(
                it, ji.a_2.EAN_13, width, height
            )
        }
        return result
    }
}
