/*
 * Stand-in for the Didomi consent SDK's TV notice screen (not served by Maven Central), whose click
 * entry point app.card.DispatchClickListener (kind 1) forwards to. The consent screens are not
 * rebuilt, so a forwarded click has no screen to act on.
 */
package io.didomi.sdk.notice.ctv

import android.view.View

/** The TV consent notice. */
open class a_2 {
    companion object {
        @JvmStatic
        fun X0(notice: a_2, view: View?) = Unit
    }
}
