package app.service;

import kotlin.Pair;

/**
 * Exposes the state of a playback, plus stop() to end it.
 */
public interface VodStateSource {
  Object getAsset();

  String getTitle();

  Pair getPair();

  Object getOwner();

  Object getPlaybackState();

  Object getSession();

  boolean isPaused();

  boolean isPlaying();

  boolean isReady();

  void stop();

  /** Whether the feature is on for the content it is asked about. */
  boolean isEnabled();

  /** Whether the content it is asked about has been bought. */
  boolean isPurchased();

  /** Whether every location of the content is offered, rather than one per offer type. */
  boolean showsAllLocations();
}
