/*
 * Holds one tab's vertical channel list. setUpAdapter creates and installs a ChannelListAdapter,
 * and setChannels hands it the channels. If setChannels runs before setUpAdapter, the null adapter
 * makes it a no-op.
 */
package com.alrelio.raltetro.ui.channellist

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import channellist.ChannelListAdapter
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.R

import app.channellist.PlayerView2
import app.ui2.FeedItemListener

class ChannelListTabContentView(context: Context, attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val recyclerView: RecyclerView by lazy { findViewById(R.id.channel_list_tab_content_recycler_view) }

    private var adapter: ChannelListAdapter? = null

    fun setUpAdapter(presenter: PlayerView2, onClickListener: FeedItemListener, index: Int) {
        // Each call replaces any earlier adapter, so rows are rebuilt from scratch.
        // ChannelListView passes index 1 for the first tab and 2 for the second.
        adapter = ChannelListAdapter(R.layout.channel_list_tile, presenter, index, onClickListener)
        recyclerView.adapter = adapter
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Fixed size tells the list that item changes never resize the RecyclerView itself, which
        // saves layout passes.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    fun setChannels(channels: List<Channel>) {
        adapter?.setItems(channels)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
