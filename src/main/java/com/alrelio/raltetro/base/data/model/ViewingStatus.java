/*
 * Tracks viewing progress for one asset, taking its kind from the id prefix. A program keeps
 * bookmark locations in a map keyed by location id, while a series keeps a list of episode
 * ViewingStatus objects that each hold their own locations. The kind is transient and recomputed
 * by makeKind, so after Moshi parsing the static onPostDeserialize must run over the top-level
 * collection before any kind-based method is used. Public setters route series updates to the
 * matching episode, creating it when absent, and then move this object's date. Getters read the
 * location with the latest date string and report its bookmark.
 */
package com.alrelio.raltetro.base.data.model;

import androidx.annotation.Keep;

import app.feed10.ProgramDetailsFormatter;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.squareup.moshi.Json;

@Keep
public class ViewingStatus implements PlaybackHistory.LastPlayedSource {
    /**
     * Shared with ViewingStatusProgramLocation, which uses it as the JSON name of its stored
     * seconds.
     */
    static final String KEY_BOOKMARK = "position";
    static final String KEY_DATE = "date";
    private static final String KEY_EPISODES = "episodes";
    private static final String KEY_ID = "id";
    private static final String KEY_PLAYED_ITEMS = "playeditems";
    private static final String KEY_RATING = "rating";
    private static final String KEY_WATCHING_STATUS = "watchingstatus";
    /**
     * Negative is 0 and neutral is -1, so a zero rating reads as negative; episodes created by the
     * setters start at -1.
     */
    public static final int RATING_NEGATIVE = 0;
    public static final int RATING_NEUTRAL = -1;
    public static final int RATING_POSITIVE = 1;
    @Json(name = "date")
    private String mDate;
    @Json(name = "episodes")
    private List<ViewingStatus> mEpisodes;
    @Json(name = "id")
    private String mId;
    /**
     * Not serialized. It stays null when the id has an unknown prefix, which makes isProgram and
     * isSeries both false, so most reads return defaults and most writes change only the date.
     */
    private transient String mKind;
    @Json(name = "watchingstatus")
    private int mMaxWatchingStatusPercent;
    @Json(name = "playeditems")
    private Map<String, ViewingStatusProgramLocation> mLocationsMap;
    @Json(name = "rating")
    private int mRating;

    public ViewingStatus(TellaVanId tellaVanId, String date, int rating, int watchingStatus) {
        this.mId = tellaVanId.getId();
        this.mDate = date;
        this.mRating = rating;
        this.mMaxWatchingStatusPercent = watchingStatus;
        // makeKind must run before the kind checks. An unknown prefix leaves both containers null
        // until a setter creates one lazily.
        makeKind();
        if (isProgram()) {
            this.mLocationsMap = new HashMap();
        } else if (isSeries()) {
            this.mEpisodes = new ArrayList();
        }
    }

    /**
     * Recurses into each series' episodes so their kinds are set too; a null collection, including
     * a series with no episodes, ends the recursion.
     */
    public static void onPostDeserialize(Collection<ViewingStatus> collection) {
        if (collection != null) {
            for (ViewingStatus viewingStatus : collection) {
                viewingStatus.makeKind();
                if (viewingStatus.isSeries()) {
                    onPostDeserialize(viewingStatus.getEpisodes());
                }
            }
        }
    }

    /**
     * mId must be non-null. For an unknown prefix the previous kind is kept rather than cleared,
     * so setId to such an id leaves the old kind in place.
     */
    public void makeKind() {
        if (this.mId.startsWith("program")) {
            this.mKind = "program";
        } else if (this.mId.startsWith("series")) {
            this.mKind = "series";
        } else {
            timber.log.Timber.Forest.d("makeKind: unknown kind for asset id %s", this.mId);
        }
    }

    public void addEpisode(ViewingStatus viewingStatus) {
        if (this.mEpisodes == null) {
            this.mEpisodes = new ArrayList();
        }
        this.mEpisodes.add(viewingStatus);
    }

    /**
     * Keeps the highest value seen: with 40 stored, a new 25 leaves 40 and a new 60 becomes 60.
     */
    private void setMaxWatchingStatusPercent(int watchingStatus) {
        this.mMaxWatchingStatusPercent = Math.max(this.mMaxWatchingStatusPercent, watchingStatus);
    }

    private ViewingStatus getViewingStatus(TellaVanId tellaVanId) {
        // Linear search returning the first episode with a matching id; tellaVanId must be
        // non-null once episodes exist.
        List<ViewingStatus> list = this.mEpisodes;
        if (list == null) {
            return null;
        }
        for (ViewingStatus viewingStatus : list) {
            if (Objects.equals(tellaVanId.getId(), viewingStatus.getId())) {
                return viewingStatus;
            }
        }
        return null;
    }

    private ViewingStatusProgramLocation getLocation(TellaVanLocationId tellaVanLocationId) {
        Map<String, ViewingStatusProgramLocation> map = this.mLocationsMap;
        if (map == null || tellaVanLocationId == null) {
            return null;
        }
        return map.get(tellaVanLocationId.getId());
    }

    public Map<String, ViewingStatusProgramLocation> getLocations() {
        return this.mLocationsMap;
    }

    public void setLocations(Map<String, ViewingStatusProgramLocation> map) {
        this.mLocationsMap = map;
    }

    public String getId() {
        return this.mId;
    }

    public String getKind() {
        return this.mKind;
    }

    public void setId(String str) {
        // str must be non-null; an unchanged id skips recomputing the kind.
        if (str.equals(this.mId)) {
            return;
        }
        this.mId = str;
        makeKind();
    }

    public long getBookmarkPositionMs(FeedItem feedItem) {
        // A null feedItem gives a null asset id, which the series path replaces with this status'
        // own id.
        return getBookmarkPositionMs(feedItem != null ? feedItem.getId() : null);
    }

    public int getBookmarkPositionPercent(FeedItem feedItem) {
        return getBookmarkPositionPercent(feedItem != null ? feedItem.getId() : null);
    }

    // For a series, looks up the episode by assetId, falling back to this status' own id.
    private long getBookmarkPositionMs(String assetId) {
        if (!isProgram()) {
            if (isSeries()) {
                // With assetId null, the search uses the series' own id, which only matches an
                // episode stored under that same id.
                ViewingStatus viewingStatus = getViewingStatus(new TellaVanId(assetId == null ? this.mId : assetId));
                if (viewingStatus == null) {
                    return 0L;
                }
                return viewingStatus.getBookmarkPositionMs();
            }
            return 0L;
        }
        return getBookmarkPositionMs();
    }

    private int getBookmarkPositionPercent(String assetId) {
        if (isProgram()) {
            return getBookmarkPositionPercent();
        } else if (isSeries()) {
            ViewingStatus viewingStatus = getViewingStatus(new TellaVanId(assetId == null ? this.mId : assetId));
            if (viewingStatus == null) {
                // The percent path reports -1 for no bookmark, where the milliseconds path reports
                // 0.
                return -1;
            }
            return viewingStatus.getBookmarkPositionPercent();
        } else {
            return -1;
        }
    }

    private long getBookmarkPositionMs() {
        // Reports the bookmark of the most recently played location, not of any particular one.
        ViewingStatusProgramLocation lastPlayedLocation = getLastPlayedLocation();
        if (lastPlayedLocation == null) {
            return 0L;
        }
        return lastPlayedLocation.getBookmarkPositionMs();
    }

    private int getBookmarkPositionPercent() {
        ViewingStatusProgramLocation lastPlayedLocation = getLastPlayedLocation();
        if (lastPlayedLocation == null) {
            return -1;
        }
        return lastPlayedLocation.getBookmarkPositionPercent();
    }

    public List<ViewingStatus> getEpisodes() {
        return this.mEpisodes;
    }

    public void setEpisodes(List<ViewingStatus> list) {
        this.mEpisodes = list;
    }

    public String getDate() {
        return this.mDate;
    }

    public void setDate(String str) {
        this.mDate = str;
    }

    public int getRating() {
        return this.mRating;
    }

    public void setRating(int rating) {
        this.mRating = rating;
    }

    public int getMaxWatchingStatusPercent() {
        return this.mMaxWatchingStatusPercent;
    }

    /**
     * For a series, the episode is found or created and then updated through a recursive call with
     * a null id. That call raises the episode's percent only when the episode's own id gives
     * program kind. A null tellaVanId skips the episode entirely. The date is overwritten in every
     * case, even with null.
     */
    public void setMaxWatchingStatusPercent(TellaVanId tellaVanId, int watchingStatus, String date) {
        if (isProgram()) {
            setMaxWatchingStatusPercent(watchingStatus);
        } else if (isSeries() && tellaVanId != null) {
            ViewingStatus viewingStatus = getViewingStatus(tellaVanId);
            if (viewingStatus == null) {
                // A new episode starts neutral (-1) at 0 percent, so the recursive call can only
                // raise it.
                viewingStatus = new ViewingStatus(tellaVanId, date, -1, 0);
                addEpisode(viewingStatus);
            }
            viewingStatus.setMaxWatchingStatusPercent(null, watchingStatus, date);
        }
        this.mDate = date;
    }

    /**
     * For a program, the bookmark goes to this status' own locations. For a series, it goes to the
     * episode with tellaVanId, which is created first if missing. Unlike
     * setMaxWatchingStatusPercent, a null date leaves mDate unchanged.
     */
    public void setBookmarkPosition(String assetId, TellaVanId tellaVanId, TellaVanLocationId tellaVanLocationId, long bookmarkPositionSecs, int bookmarkPositionPercent, String date) {
        if (isProgram()) {
            setBookmarkPosition(assetId, tellaVanLocationId, bookmarkPositionSecs, bookmarkPositionPercent, date);
        } else if (isSeries()) {
            // tellaVanId must be non-null here, since both the search and a new episode read its
            // id.
            ViewingStatus viewingStatus = getViewingStatus(tellaVanId);
            if (viewingStatus == null) {
                viewingStatus = new ViewingStatus(tellaVanId, date, -1, 0);
                // The private overload writes the episode's location map directly, creating it if
                // needed, whatever the episode's kind.
                viewingStatus.setBookmarkPosition(assetId, tellaVanLocationId, bookmarkPositionSecs, bookmarkPositionPercent, date);
                addEpisode(viewingStatus);
            } else {
                viewingStatus.setBookmarkPosition(assetId, tellaVanLocationId, bookmarkPositionSecs, bookmarkPositionPercent, date);
            }
        }
        if (date != null) {
            this.mDate = date;
        }
    }

    /**
     * Updates the entry keyed by the location id, creating the map and the entry when missing.
     * tellaVanLocationId must be non-null when the entry is new.
     */
    private void setBookmarkPosition(String assetId, TellaVanLocationId tellaVanLocationId, long bookmarkPositionSecs, int bookmarkPositionPercent, String date) {
        ViewingStatusProgramLocation location = getLocation(tellaVanLocationId);
        if (location == null) {
            // assetId is kept as the location's service, and the position value is treated as
            // milliseconds, so 90500 becomes 90 stored seconds.
            ViewingStatusProgramLocation viewingStatusProgramLocation = new ViewingStatusProgramLocation(assetId, bookmarkPositionSecs, bookmarkPositionPercent, date);
            if (this.mLocationsMap == null) {
                this.mLocationsMap = new HashMap();
            }
            this.mLocationsMap.put(tellaVanLocationId.getId(), viewingStatusProgramLocation);
            return;
        }
        // An existing entry keeps its key and has its service, position and percent overwritten;
        // its date changes only when the new date is non-null.
        location.setBookmarkPosition(assetId, bookmarkPositionSecs, bookmarkPositionPercent, date);
    }

    public boolean isProgram() {
        return "program".equals(this.mKind);
    }

    public boolean isSeries() {
        return "series".equals(this.mKind);
    }

    public ViewingStatusProgramLocation getLastPlayedLocation() {
        Map<String, ViewingStatusProgramLocation> map = this.mLocationsMap;
        ViewingStatusProgramLocation viewingStatusProgramLocation = null;
        if (map == null) {
            return null;
        }
        for (ViewingStatusProgramLocation viewingStatusProgramLocation2 : map.values()) {
            // Dates are compared as strings: the latest wins, and ties keep the first seen in
            // HashMap order. Every location date must be non-null once there are two or more
            // entries, and an empty map gives null.
            if (viewingStatusProgramLocation == null || viewingStatusProgramLocation2.getDate().compareTo(viewingStatusProgramLocation.getDate()) > 0) {
                viewingStatusProgramLocation = viewingStatusProgramLocation2;
            }
        }
        return viewingStatusProgramLocation;
    }

    @Override
    public long getLastPlayedTimeMs(String str, String str2) {
        ViewingStatus viewingStatus;
        if (str2 != null) {
            TellaVanId tellaVanId = new TellaVanId(str == null ? this.mId : str);
            if (isProgram()) {
                viewingStatus = this;
            } else {
                viewingStatus = getViewingStatus(tellaVanId);
            }
            if (viewingStatus != null) {
                ViewingStatusProgramLocation location = viewingStatus.getLocation(new TellaVanLocationId(str2, tellaVanId));
                if (location != null) {
                    return ProgramDetailsFormatter.parseIsoDate(location.getDate());
                }
            }
        }
        return 0L;
    }

    public List<String> getAllLocationIds() {
        ArrayList arrayList = new ArrayList();
        getAllLocationIdsInternal(arrayList);
        return arrayList;
    }

    /**
     * Programs contribute their location keys; anything else recurses into its episodes. Keys are
     * appended without removing duplicates.
     */
    private void getAllLocationIdsInternal(List<String> list) {
        if (isProgram()) {
            Map<String, ViewingStatusProgramLocation> map = this.mLocationsMap;
            if (map != null) {
                list.addAll(map.keySet());
                return;
            }
            return;
        }
        List<ViewingStatus> list2 = this.mEpisodes;
        if (list2 != null) {
            for (ViewingStatus viewingStatus : list2) {
                viewingStatus.getAllLocationIdsInternal(list);
            }
        }
    }

    public List<String> getAllServices() {
        ArrayList arrayList = new ArrayList();
        getAllServicesInternal(arrayList);
        return arrayList;
    }

    private void getAllServicesInternal(List<String> list) {
        if (isProgram()) {
            Map<String, ViewingStatusProgramLocation> map = this.mLocationsMap;
            if (map != null) {
                // list.contains drops duplicates, so a service shared by several locations or
                // episodes appears once; a null service can also be added once.
                for (String str : map.keySet()) {
                    String service = this.mLocationsMap.get(str).getService();
                    if (!list.contains(service)) {
                        list.add(service);
                    }
                }
                return;
            }
            return;
        }
        List<ViewingStatus> list2 = this.mEpisodes;
        if (list2 != null) {
            for (ViewingStatus viewingStatus : list2) {
                viewingStatus.getAllServicesInternal(list);
            }
        }
    }

    @Override
    public String toString() {
        return "ViewingStatus{mId='" + this.mId + "', mDate='" + this.mDate + "', mRating=" + this.mRating + ", mMaxWatchingStatusPercent=" + this.mMaxWatchingStatusPercent + ", mLocationsMap=" + this.mLocationsMap + ", mEpisodes=" + this.mEpisodes + '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ViewingStatus viewingStatus = (ViewingStatus) obj;
        // Compares mKind too, and hashCode below uses the same seven fields.
        return this.mRating == viewingStatus.mRating && this.mMaxWatchingStatusPercent == viewingStatus.mMaxWatchingStatusPercent && Objects.equals(this.mId, viewingStatus.mId) && Objects.equals(this.mDate, viewingStatus.mDate) && Objects.equals(this.mLocationsMap, viewingStatus.mLocationsMap) && Objects.equals(this.mEpisodes, viewingStatus.mEpisodes) && Objects.equals(this.mKind, viewingStatus.mKind);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.mId, this.mDate, this.mRating, this.mMaxWatchingStatusPercent, this.mLocationsMap, this.mEpisodes, this.mKind);
    }
}
