/*
 * Nested subtype reports a last-played millisecond time for a profile and content id.
 */
package com.alrelio.raltetro.base.data.model;

public interface PlaybackHistory {
    interface LastPlayedSource extends PlaybackHistory {
        long getLastPlayedTimeMs(String profileId, String contentId);
    }
}
