/*
 * Card presenter for one channel's EPG row. It builds an EpgTilePresenter around the channel item
 * view, then wraps the card view in an EpgTile driven by the presenter returned from getPresenter.
 */
package epg2;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.alrelio.raltetro.ui.epg.ChannelEpgItemView;

import cards.BaseCardPresenter;

import app.content.EpgTile;
import content.PresenterView;

import app.metadata2.MetadataPresenter;

import epg.EpgTilePresenter;
import epg.EpgTileScreen;

public final class ChannelEpgCardPresenter extends BaseCardPresenter {
    public final ChannelEpgItemView channelView;

    public ChannelEpgCardPresenter(ChannelEpgItemView channelView) {
        super(channelView, 0, false, true);
        this.channelView = channelView;
    }

    @Override // cards.BaseCardPresenter
    public final MetadataPresenter createPresenter(Context context) {
        // Each call builds a new presenter around the same channel item view.
        return new EpgTilePresenter(this.channelView);
    }

    @Override // cards.BaseCardPresenter
    public final PresenterView createPresenterView(CardView cardView, int i, boolean z, boolean z2) {
        // getPresenter() must return an EpgTileScreen or this cast throws.
        return new EpgTile(cardView, (EpgTileScreen) getPresenter(), i, z);
    }
}
