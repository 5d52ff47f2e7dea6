/*
 * A card presenter built from two parts. createPresenter makes a channel list tile presenter, and
 * createPresenterView builds a feed card holder around getPresenter(), cast to PlayerScreen.
 */
package app.ui2;

import android.content.Context;

import androidx.cardview.widget.CardView;

import cards.BaseCardPresenter;
import app.channellist.ChannelListTilePresenter;
import app.channellist.PlayerScreen;
import app.content.FeedCardViewHolder;
import content.PresenterView;
import app.metadata2.MetadataPresenter;

public final class CardItem extends BaseCardPresenter {

    public CardItem(CardView cardView, int width, boolean shortProgram, boolean shortDesc) {
        super(cardView, width, shortProgram, shortDesc);

    }

    @Override
    public final PresenterView createPresenterView(CardView cardView, int defaultCardWidth, boolean shortProgram, boolean shortDesc) {
        // shortDesc is not passed to the holder, and the cast throws if getPresenter() does not
        // return a PlayerScreen.
        return new FeedCardViewHolder(cardView, (PlayerScreen)getPresenter(), defaultCardWidth, shortProgram);
    }

    @Override
    public final MetadataPresenter createPresenter(Context context) {
        return new ChannelListTilePresenter(context);
    }
}
