/*
 * Function that returns the fragment it was built with on every call.
 */
package com.alrelio.raltetro.ui.player.tv

internal class PlayerFragmentOwnerProvider internal constructor(
    val fragment: PlayerFragment
) : () -> PlayerFragment{
    override fun invoke(): PlayerFragment {
        return this.fragment
    }
}
