/*
 * Stand-in for a view of the Didomi consent SDK (not served by Maven Central) whose click entry
 * point app.card.DispatchClickListener (kind 2) forwards to. The consent screens are not rebuilt,
 * so a forwarded click has no screen to act on.
 */
package io.didomi.sdk.view.mobile

import android.view.View

/** The phone consent screens' toggle. */
open class DidomiToggle {
    companion object {
        @JvmStatic
        fun a(toggle: DidomiToggle, view: View?) = Unit
    }
}
