/*
 * Stand-in for internal classes of the Didomi consent SDK (not served by Maven Central) whose
 * click entry points app.content.ClickHandler2 forwards to: the consent notice (z2_2, through N7.V0)
 * and the purpose screen (h5_2.T0); app.content.ClickHandler and ColorApplier forward to two more
 * (F4.T0, D6.b.b); and the app's shared click and key listeners (app.card.RouteClickListener,
 * app.rows.ClickListenerAdapter, KeyListenerAdapter) forward to the rest. The consent screens
 * themselves are not rebuilt, so a forwarded click has no screen to act on.
 */
package io.didomi.sdk

import android.view.KeyEvent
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

/** A consent screen with its own click entry point (RouteClickListener kind 1). */
open class a5_2 {
    companion object {
        @JvmStatic
        fun S0(screen: a5_2, view: View?) = Unit
    }
}

/** A consent screen whose clicks go through z4_2 (RouteClickListener kind 2). */
open class r1_2

object z4_2 {
    @JvmStatic
    fun m(screen: r1_2, view: View?) = Unit
}

/** The TV switches' click entry point (MultiActionClickListener kind 1). */
object o6_2 {
    @JvmStatic
    fun s(switch: io.didomi.sdk.view.ctv.DidomiTVSwitch, view: View?) = Unit
}

/** A consent list and its row holder (ClickListenerAdapter's other kind). */
open class N4

open class S4(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmStatic
        fun m(root: N4, holder: S4, view: View?) = Unit
    }
}

/** A consent screen's key entry point (KeyListenerAdapter's other kind); no key is handled. */
open class Q7 {
    companion object {
        @JvmStatic
        fun S0(screen: Q7, view: View?, keyCode: Int, event: KeyEvent?): Boolean = false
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
