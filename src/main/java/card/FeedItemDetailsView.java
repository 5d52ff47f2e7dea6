/*
 * Declares the contract for a feed-item details card. The outer method receives a link, three
 * location summaries (the item's own, all locations and all VOD locations) and the full location
 * list. ViewActions, which also inherits ProgressView, then renders everything in one call:
 * parental guidance, credits, ratings, season and episode lists, pay-per-view availability and age
 * certificate.
 */
package card;

import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.Location;
import com.alrelio.raltetro.base.data.model.ParentalGuidance;
import com.alrelio.raltetro.base.data.model.PlaybackUrl;

import app.mvp.view.ProgressView;
import presenter.BaseCardPresenter;

import java.util.List;

public interface FeedItemDetailsView extends BaseCardPresenter {

  void showFeedItemLocations(String link, FeedItemLocationAll location, FeedItemLocationAll all_location, FeedItemLocationAll all_vod_location, List<Location> locations);

  public interface FeedItemDetailsViewActions extends ProgressView {

     /**
      * year, country and imdb_rating arrive as strings, and age_certificate is a boxed Integer, so
      * it can be null.
      */
     void showFeedItemDetails(ParentalGuidance parentalGuidance, List<String> categories, String title, String description, List<String> cast, List<String> directors, String year, String country, PlaybackUrl link, FeedItemLocationAll locationInfo, FeedItemLocationAll all_location, FeedItemLocationAll all_vod_location, List<Location> locations, boolean ppv_availability, String imdb_rating, List<String> seasons, List<String> episode_number, Integer age_certificate);

  }
}
