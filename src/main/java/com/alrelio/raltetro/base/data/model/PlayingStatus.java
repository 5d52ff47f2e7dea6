/*
 * Records, for one played item, the last location and channel plus a play date per profile, in a
 * form Moshi reads and writes. The status id and each profile's id are ignored in JSON and live
 * only as map keys. After parsing, the static onPostDeserialize must therefore run on the
 * id-to-status map to copy those keys back into the objects. The last played time is the newest
 * profile date, found by string comparison and parsed by ProgramDetailsFormatter.parseIsoDate.
 */
package com.alrelio.raltetro.base.data.model;

import androidx.annotation.Keep;

import app.feed10.ProgramDetailsFormatter;

import java.util.Objects;

import java.util.HashMap;
import java.util.Map;

import com.squareup.moshi.Json;

@Keep
public class PlayingStatus implements PlaybackHistory.LastPlayedSource {
    private static final String KEY_CHANNEL_ID = "channelId";
    static final String KEY_DATE = "date";
    private static final String KEY_LOCATION_ID = "locationId";
    private static final String KEY_PROFILES = "profiles";
    @Json(ignore = true)
    private String mId;
    @Json(name = KEY_CHANNEL_ID)
    private String mChannelId;
    @Json(name = KEY_LOCATION_ID)
    private String mLocationId;
    @Json(name = KEY_PROFILES)
    private final Map<String, PlayingStatusProfile> mProfilesMap;

    public PlayingStatus(String id) {
        this.mId = id;
        this.mProfilesMap = new HashMap();
    }

    /**
     * A null map is ignored; each entry's key becomes that status' id.
     */
    public static void onPostDeserialize(Map<String, PlayingStatus> map) {
        if (map != null) {
            for (Map.Entry<String, PlayingStatus> entry : map.entrySet()) {
                entry.getValue().onPostDeserialize(entry.getKey());
            }
        }
    }

    public void onPostDeserialize(String id) {
        this.mId = id;
        for (Map.Entry<String, PlayingStatusProfile> entry : this.mProfilesMap.entrySet()) {
            entry.getValue().onPostDeserialize(entry.getKey());
        }
    }

    /**
     * Null arguments keep the stored values, so setLocation(null, channel) changes only the
     * channel.
     */
    public void setLocation(String locationId, String channelId) {
        if (locationId != null) {
            this.mLocationId = locationId;
        }
        if (channelId != null) {
            this.mChannelId = channelId;
        }
    }

    public void setBookmark(String profileId, String date) {
        PlayingStatusProfile playingStatusProfile = this.mProfilesMap.get(profileId);
        if (playingStatusProfile == null) {
            this.mProfilesMap.put(profileId, new PlayingStatusProfile(date, profileId));
        } else {
            playingStatusProfile.setDate(date);
        }
    }

    public String getId() {
        return this.mId;
    }

    public String getChannelId() {
        return this.mChannelId;
    }

    public String getLocation() {
        return this.mLocationId;
    }

    public PlayingStatusProfile getLastPlayedProfile() {
        PlayingStatusProfile playingStatusProfile = null;
        for (PlayingStatusProfile playingStatusProfile2 : this.mProfilesMap.values()) {
            String date = playingStatusProfile2.getDate();
            // Dates compare as strings, which matches time order only when all share one ISO
            // format. Profiles with a null date are never picked, so an empty map or all-null
            // dates give null.
            if (date != null && (playingStatusProfile == null || date.compareTo(playingStatusProfile.getDate()) > 0)) {
                playingStatusProfile = playingStatusProfile2;
            }
        }
        return playingStatusProfile;
    }

    @Override
    public long getLastPlayedTimeMs(String str, String str2) {
        return getLastPlayedTimeMs();
    }

    public long getLastPlayedTimeMs() {
        PlayingStatusProfile lastPlayedProfile = getLastPlayedProfile();
        String str = null;
        if (lastPlayedProfile != null) {
            str = lastPlayedProfile.getDate();
        }
        return ProgramDetailsFormatter.parseIsoDate(str);
    }

    @Override
    public String toString() {
        return "PlayingStatus{mId='" + this.mId + "', mLocationId='" + this.mLocationId + "', mChannelId='" + this.mChannelId + "', mProfilesMap=" + this.mProfilesMap + '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlayingStatus playingStatus = (PlayingStatus) obj;
        return Objects.equals(this.mId, playingStatus.mId) && Objects.equals(this.mLocationId, playingStatus.mLocationId) && Objects.equals(this.mChannelId, playingStatus.mChannelId) && Objects.equals(this.mProfilesMap, playingStatus.mProfilesMap);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mId, this.mLocationId, this.mChannelId, this.mProfilesMap);
    }
}
