/*
 * Returns one of two objects for the expanded controller screen, chosen by the index given at
 * construction. Index 0 returns the ad container layout, and any other index returns the shared
 * cast session manager.
 */
package app.cast

import android.widget.RelativeLayout
import app.resources6.ViewIds as CastIds
import com.alrelio.player.cast.ui.ExpandedControllerActivity

class ExpandedViewLookup(private val activity: ExpandedControllerActivity, private val index: Int): kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                activity.findViewById<RelativeLayout>(CastIds.ad_container)
            }

            else -> {
                val castContext = com.google.android.gms.cast.framework.CastContext.getSharedInstance(activity)
                // The session manager is read only after this main-thread check passes.
                com.google.android.gms.common.internal.Preconditions.checkMainThread()
                castContext.sessionManager
            }
        }
    }

}
