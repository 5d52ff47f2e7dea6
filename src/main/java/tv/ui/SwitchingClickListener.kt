/*
 * Click listener whose action is chosen by id. Id 0 toggles the favourite of the ChannelOperation
 * in tag through ChannelTileBinder, with the clicked view. Any other id starts
 * NetboxRemoteControlActivity from v's context, then dismisses the RemoteControlDialog held in
 * tag.
 */
package tv.ui

import android.content.Intent
import android.view.View
import app.ui2.ChannelOperation
import app.ui2.ChannelTileBinder
import com.alrelio.netbox.mediaroute.ui.NetboxRemoteControlActivity
import app.mediaroute.ui.RemoteControlDialog

class SwitchingClickListener(private val id:Int,private val v:View,private val tag: Any) : View.OnClickListener {
    override fun onClick(v2:View?) {
        when(id){
            0->{
                val binder=(v as FilteringChannelTileView).bindingConfig.channelTileBinder()
                // The clicked view must be non-null here, or !! throws.
                ChannelTileBinder.toggleFavourite(v2!!, tag as ChannelOperation)
            }
            else->{
                val dialog = tag as RemoteControlDialog
                // The activity is started before the dialog is dismissed, using v's context rather
                // than the dialog's.
                v.context.startActivity(Intent(v.context, NetboxRemoteControlActivity::class.java))
                dialog.dismiss()
            }
        }
    }
}
