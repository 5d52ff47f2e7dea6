/*
 * Routes a view click to one of four receivers chosen by kind: a tile click listener, the static
 * handlers N7.V0 or h5_2.T0, or the remote control activity's key handler.
 */
package app.content

import android.view.View
import com.alrelio.raltetro.ui.tile.ProgramTileView
import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity
import io.didomi.sdk.N7
import io.didomi.sdk.h5_2
import io.didomi.sdk.z2_2

open class ClickHandler2 : View.OnClickListener {

    private val kind: Int

    private val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    constructor(target: ProgramTileView.OnTileClickListener) {
        kind = 0
        this.target = target
    }

    override fun onClick(view: View?) {

        when(kind) {

            // Kind 0 and the fallback branch assert a non-null view, so a null view throws there.
            // Kinds 1 and 2 pass the view on as given.
            0 -> (target as ProgramTileView.OnTileClickListener).onTileClick(view!!)

            1 -> N7.V0(target as z2_2, view)

            2 -> h5_2.T0(target as h5_2, view)

            else -> (target as NetboxRemoteControlActivity).onKeyClicked(view!!)

        }

    }

}
