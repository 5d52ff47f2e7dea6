/*
 * Defines the player screen's view on top of BaseCardPresenter. It shows and hides PlayerScreen
 * views, is told when a PlayerActivity2 attaches and detaches, and switches fullscreen. bindPlayer
 * routes a PlayerViewModel to showPlaybackError, and ChannelsView is the nested contract for a
 * list of channels.
 */
package app.channellist;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.player.PlayerActivity2;
import app.player2.PlayerViewModel;
import presenter.BaseCardPresenter;
import app.mvp.view.ProgressView;

import java.util.List;

public interface PlayerView2 extends BaseCardPresenter {

    void showPlaybackError(PlayerViewModel player);

    /** The player's errors reach the list through showPlaybackError. */
    default void bindPlayer(PlayerViewModel player) {
        showPlaybackError(player);
    }

    void showScreen(PlayerScreen screen);

    void hideScreen(PlayerScreen screen);

    void onPlayerActivityAttached(PlayerActivity2 activity);
    void onPlayerActivityDetached(PlayerActivity2 activity);

    interface ChannelsView extends ProgressView {

        void setChannels(List<Channel> channels);

        void setCurrentIndex(int index);
        /**
         * Unlike setCurrentIndex, this takes an animate flag, so an implementation can move the
         * selection with or without animation.
         */
        void setSelectedChannel(int index,boolean animate);

        void updateProgress(int id,int progress,boolean canceled);

        void setVisibility(boolean visible);

    }

    void setFullscreen(boolean fullscreen);

}
