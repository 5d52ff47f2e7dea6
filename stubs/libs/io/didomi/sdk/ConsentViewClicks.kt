/*
 * Stand-in for three internal classes of the Didomi consent SDK (not served by Maven Central) whose
 * click entry points app.content.ClickHandler2 forwards to: the consent notice (z2_2, through N7.V0)
 * and the purpose screen (h5_2.T0); app.content.ClickHandler and ColorApplier forward to two more
 * (F4.T0, D6.b.b). The consent screens themselves are not rebuilt, so a forwarded click has no
 * screen to act on.
 */
package io.didomi.sdk

import android.view.View

/** The consent notice view. */
open class z2_2

/** Forwards a click to the consent notice. */
object N7 {
    @JvmStatic
    fun V0(notice: z2_2, view: View?) = Unit
}

/** The purpose screen, with its own click entry point. */
open class h5_2 {
    companion object {
        @JvmStatic
        fun T0(screen: h5_2, view: View?) = Unit
    }
}

/** A consent screen's click entry point. */
open class F4 {
    companion object {
        @JvmStatic
        fun T0(screen: F4, view: View?) = Unit
    }
}

/** A consent view's colour entry point. */
open class D6 {
    object b {
        @JvmStatic
        fun b(view: D6, value: Int) = Unit
    }
}
