/*
 * Stores one bookmark for a program location: the service, a position kept in whole seconds, a
 * watched percent and a play date, all mapped to JSON names by Moshi. Callers pass and read
 * milliseconds, and the conversion happens here in both directions. A fully watched location
 * reports position 0.
 */
package com.alrelio.raltetro.base.data.model;

import androidx.annotation.Keep;

import java.util.Objects;

import com.squareup.moshi.Json;

@Keep
public class ViewingStatusProgramLocation {
    @Json(name = "date")
    private String mDate;
    @Json(name = ViewingStatus.KEY_BOOKMARK)
    private long mBookmarkPositionSecs;
    @Json(name = "percent")
    private int mBookmarkPositionPercent;
    @Json(name = "channelId")
    private String mService;

    public ViewingStatusProgramLocation() {
    }

    public ViewingStatusProgramLocation(String service, long positionMs, int positionPercent, String date) {
        this.mService = service;
        // Integer division truncates toward zero, dropping any remainder below one second.
        this.mBookmarkPositionSecs = positionMs / 1000;
        this.mBookmarkPositionPercent = positionPercent;
        // Unlike setBookmarkPosition, the constructor stores the date even when it is null.
        this.mDate = date;
    }

    public void setBookmarkPosition(String service, long positionMs, int positionPercent, String date) {
        this.mService = service;
        this.mBookmarkPositionSecs = positionMs / 1000;
        this.mBookmarkPositionPercent = positionPercent;
        if (date != null) {
            this.mDate = date;
        }
    }

    public String getService() {
        return this.mService;
    }

    public long getBookmarkPositionMs() {
        // At exactly 100 percent the position reads as 0 whatever seconds are stored; at 99
        // percent it still returns the stored seconds times 1000.
        if (this.mBookmarkPositionPercent == 100) {
            return 0L;
        }
        return this.mBookmarkPositionSecs * 1000;
    }

    public int getBookmarkPositionPercent() {
        return this.mBookmarkPositionPercent;
    }

    public String getDate() {
        return this.mDate;
    }

    public void setDate(String str) {
        this.mDate = str;
    }

    @Override
    public String toString() {
        return "ViewingStatusProgramLocation{mService=" + this.mService + ", mBookmarkPositionSecs=" + this.mBookmarkPositionSecs + ", mBookmarkPositionPercent=" + this.mBookmarkPositionPercent + ", mDate='" + this.mDate + "'}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ViewingStatusProgramLocation viewingStatusProgramLocation = (ViewingStatusProgramLocation) obj;
        // Compares all four fields, the same set that hashCode uses.
        return Objects.equals(this.mService, viewingStatusProgramLocation.mService) && this.mBookmarkPositionSecs == viewingStatusProgramLocation.mBookmarkPositionSecs && this.mBookmarkPositionPercent == viewingStatusProgramLocation.mBookmarkPositionPercent && Objects.equals(this.mDate, viewingStatusProgramLocation.mDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mService, this.mBookmarkPositionSecs, this.mBookmarkPositionPercent, this.mDate);
    }
}
