/*
 * Stand-in for three internal classes of the Didomi consent SDK (not served by Maven Central) whose
 * click entry points app.content.ClickHandler2 forwards to: the consent notice (z2_2, through N7.V0)
 * and the purpose screen (h5_2.T0). The consent screens themselves are not rebuilt, so a forwarded
 * click has no screen to act on.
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
