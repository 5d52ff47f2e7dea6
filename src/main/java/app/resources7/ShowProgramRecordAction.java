/*
 * Zero-argument callback whose invoke makes the same openCardForTile call as
 * ShowProgramDetailsAction, using its fixed fragment, channel and item, and then returns Unit.
 */
package app.resources7;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.tvguide.EpgFragmentTV;

import app.tile.TileData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ShowProgramRecordAction implements Function0 {
    public final TileData channel;
    public final EpgFragmentTV fragment;
    public final FeedItem item;

    public ShowProgramRecordAction(EpgFragmentTV fragment, TileData channel, FeedItem item) {
        this.fragment = fragment;
        this.channel = channel;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        EpgFragmentTV.openCardForTile(fragment, channel, item);
        return Unit.INSTANCE;
    }
}
