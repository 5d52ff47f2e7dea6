/*
 * Holds a channel number that serves both as the list item id and as a filter mode applied to
 * Channel items.
 */
package com.alrelio.raltetro.base.data.model;

import com.alrelio.raltetro.base.channel.ChannelListManager;

public final class ChannelItem implements ItemIdProvider {
    public final int channelNumber;

    public ChannelItem(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    @Override
    public final long getItemId() {
        return this.channelNumber;
    }

    public final ChannelListManager channel = ChannelListManager.INSTANCE;

    /**
     * Filter mode 1 keeps the favourite channels only; any other mode keeps every channel.
     */
    public final boolean matches(Channel item) {
        // Because of short-circuiting, the favourite lookup runs only for mode 1; for example,
        // mode 0 returns true without consulting ChannelListManager.
        return channelNumber != 1 || ChannelListManager.isFavouriteChannel(item.getId());
    }
}
