/*
 * Declares the contract for a card's button bar: the outer interface takes location lists and
 * playback options, and the nested ButtonsBarViewActions lists the calls that change what the bar
 * shows. Callers pass locations or four playback flags with a location context to the outer
 * methods. The actions then toggle each button's visibility, enabled or active state, start
 * playback of a feed item with a URL, show details and series episodes, and report progress. The
 * actions also inherit ProgressView, and the outer interface extends BaseCardPresenter.
 */
package card;

import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.Location;
import com.alrelio.raltetro.base.data.model.PlaybackUrl;

import app.pelmemex.WatchResumeType;
import app.mvp.view.ProgressView;
import presenter.BaseCardPresenter;

import java.util.List;

public interface ButtonsBarView2 extends BaseCardPresenter {

  void showLocations(List<Location> arg);

  /**
   * Each flag enables one of watch, resume, record and notify on its own, and the context travels
   * with the flags.
   */
  void showPlaybackOptions(boolean watchEnabled, boolean resumeEnabled, boolean recordEnabled, boolean notifyEnabled, FeedItemLocationContext context);

  public interface ButtonsBarViewActions extends ProgressView {
     void close();

     void hideAllButtons();

     void hideLoading();

     void playFeedItem(FeedItem feedItem, PlaybackUrl url);

     void setFavouriteVisible(boolean visible);

     void setLiveEnabled(boolean is_live);

     void setRecordingActive(boolean is_active);

     void setRecordingDeleteActionPending(boolean is_pending);

     void setRecordingEnabled(boolean is_enabled);

     void setSeriesRecorded(boolean is_recorded);

     void setStarred(boolean is_recorded);

     void setWatchEnabled(boolean is_enabled);

      void showDeleteButton(boolean is_visible);

      void showFeedDetails(String title, String description, List<Location> locations, FeedItem feedItem);

      void showRecordButtons(boolean recording_visible, boolean recording_active);

      void showReminderButton(boolean is_visible);

      void showResumeButtons(boolean is_resume_visible, boolean is_replay_visible);

      /**
       * The three flags control the series, watch-next and watch-delete buttons separately, so any
       * mix can be shown.
       */
      void showSeriesButtons(boolean is_series_visible, boolean is_watch_next_visible, boolean is_watch_delete_visible);

      void showWatchButton(boolean watch_visible);

      void setWishStatus(boolean state);

      void setWishEnabled(boolean enabled);

      void showSeriesEpisode(WatchResumeType episode, int total_episodes);

      /**
       * Progress arrives as a whole percentage together with the live flag.
       */
      void setProgressPercent(int percent, boolean is_live);
  }
}
