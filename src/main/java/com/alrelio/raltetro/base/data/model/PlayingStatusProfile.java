/*
 * Holds one profile's last play date inside a PlayingStatus. Only the date goes to JSON; the
 * profile id is refilled from the enclosing map key by onPostDeserialize.
 */
package com.alrelio.raltetro.base.data.model;

import androidx.annotation.Keep;

import java.util.Objects;

import com.squareup.moshi.Json;

@Keep
public class PlayingStatusProfile {
    @Json(name = "date")
    private String mDate;
    /**
     * Null right after parsing, until onPostDeserialize runs.
     */
    @Json(ignore = true)
    private String mProfileId;

    public PlayingStatusProfile(String date, String profileId) {
        this.mDate = date;
        this.mProfileId = profileId;
    }

    public void onPostDeserialize(String profileId) {
        this.mProfileId = profileId;
    }

    public String getProfileId() {
        return this.mProfileId;
    }

    public void setDate(String date) {
        this.mDate = date;
    }

    public String getDate() {
        return this.mDate;
    }

    @Override
    public String toString() {
        return "PlayingStatusProfile{mProfileId='" + this.mProfileId + "', mDate='" + this.mDate + "'}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlayingStatusProfile playingStatusProfile = (PlayingStatusProfile) obj;
        return Objects.equals(this.mProfileId, playingStatusProfile.mProfileId) && Objects.equals(this.mDate, playingStatusProfile.mDate);
    }

    @Override
    public int hashCode() {
        String str = this.mProfileId;
        int hashCode = str != null ? str.hashCode() : 0;
        String str2 = this.mDate;
        // Combines the same two fields that equals compares, counting nulls as 0: a profile id
        // hash of 2 and a date hash of 5 give 2 * 31 + 5 = 67.
        return (hashCode * 31) + (str2 != null ? str2.hashCode() : 0);
    }
}
