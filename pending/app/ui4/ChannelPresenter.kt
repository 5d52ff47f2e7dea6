/*
 * Fills a channel layout from a PlaybackControls item: both creation methods inflate layoutId into
 * a ChannelViewHolder without attaching it to the parent, and i copies the title, subtitle,
 * channel number, name and image into that holder.
 */
package app.ui4

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.a_2
import androidx.leanback.widget.Presenter as w0_2
import app.resources11.ResourceIds
import com.alrelio.raltetro.ui.player.tv.PlaybackControls

/**
 * Channel description presenter, created by [TvPlaybackPresenter]
 */
class ChannelPresenter(val layoutId: Int) : a_2() {

    /**
     * The framework's onCreateViewHolder and j_5 build the same holder, so a change to the layout
     * or holder must be made in both.
     */
    override fun onCreateViewHolder(parent: ViewGroup): w0_2.ViewHolder {
        return ChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun i(vh: a_2.a_3, item: Any) {
        // Both casts throw ClassCastException if the item is not a PlaybackControls or the holder
        // did not come from this presenter.
        val cm = item as PlaybackControls<*>
        val holder = vh as ChannelViewHolder
        holder.b.text = cm.title
        holder.c.text = cm.subtitle
        // The safe calls skip views that the layout does not contain.
        holder.channelNumberView?.text = cm.channelNumber.toString()
        holder.channelNameView?.text = cm.channelName
        holder.imageView?.setImageDrawable(cm.image)
    }

    override fun j_5(parent: ViewGroup): a_2.a_3 {
        return ChannelViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    /**
     * The lookups run once per inflated view, and each result is null when layoutId has no view
     * with that id.
     */
    class ChannelViewHolder(view: View): a_2.a_3(view) {
        val channelNumberView = view.findViewById<TextView>(ResourceIds.channel_number)
        val channelNameView = view.findViewById<TextView>(ResourceIds.channel_name)
        val imageView = view.findViewById<ImageView>(ResourceIds.image)
    }
}
