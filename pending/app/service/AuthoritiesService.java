package app.service;

import android.content.Context;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.base.data.model.FeedItem;
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.SeriesData;

import identity.Identifiable;

import app.feed4.FeedClient;
import feedlocation.FeedLocationRepository;
import app.location.ImageAssetClient;
import location.LocationRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Gives access to feed, image and location clients and repositories, and answers playability
 * questions for feed items and series.
 */
public interface AuthoritiesService {
  void clearCache();

  boolean canPlay(FeedItem feedItem);

  FeedClient getFeedClient();

  ImageAssetClient getImageAssetClient();

  LocationRepository getLocationRepository();

  FeedLocationRepository getFeedLocationRepository();

  boolean isAvailable(FeedItemLocationAll feedItemLocation);

  void reload();

  void reset();

  boolean matchesSeries(SeriesData seriesData, FeedItem feedItem);

  boolean isSeriesPlayable(SeriesData seriesData, FeedItem feedItem);

  /**
   * The continuation is the only argument, so all state needed to resume the call travels in it.
   */
  Object syncRelatedLists(SyncRelatedListsContinuation continuation);

  void openChannel(Context ctx, Channel channel, FeedItemLocationContext feedItemLocationContext,
      boolean z, boolean z2);

  /**
   * The result is typed only as Comparable, so callers must cast it to use it.
   */
  Comparable resolveComparable(Context context, boolean z, Identifiable identifiable,
      FeedItemLocationAll feedItemLocation, ContinuationImpl continuation);
}
