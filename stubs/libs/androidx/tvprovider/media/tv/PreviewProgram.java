/*
 * Stand-in for androidx.tvprovider's PreviewProgram (not served by Maven Central): one row of the TV
 * provider's preview program table, read from a cursor or built column by column.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContentRating;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;

/**
 * Holds one preview-program row as column values, read from a cursor row or filled in by the
 * Builder, whose build copies its values so that later setter calls leave programs already built
 * unchanged.
 */
public final class PreviewProgram extends BaseProgram {
    /**
     * Only these nine columns are listed here, while the library's projection lists every base
     * program and preview program column.
     */
    public static final String[] PROJECTION = {
            TvContract.PreviewPrograms._ID,
            TvContract.PreviewPrograms.COLUMN_CHANNEL_ID,
            TvContract.PreviewPrograms.COLUMN_CONTENT_ID,
            TvContract.PreviewPrograms.COLUMN_TITLE,
            TvContract.PreviewPrograms.COLUMN_TYPE,
            TvContract.PreviewPrograms.COLUMN_INTENT_URI,
            TvContract.PreviewPrograms.COLUMN_BROWSABLE,
            TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
            TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS,
    };

    PreviewProgram(ContentValues values) {
        super(values);
    }

    public static PreviewProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new PreviewProgram(values);
    }

    public long getChannelId() {
        Long id = values.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID);
        return id == null ? -1 : id;
    }

    @Override
    public String toString() {
        return "PreviewProgram{" + values + "}";
    }

    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(PreviewProgram other) {
            values = new ContentValues(other.values);
        }

        private Builder put(String column, String value) {
            values.put(column, value);
            return this;
        }

        private Builder put(String column, Integer value) {
            values.put(column, value);
            return this;
        }

        public Builder setChannelId(long channelId) {
            values.put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId);
            return this;
        }

        public Builder setIntentUri(Uri intentUri) {
            return put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, intentUri == null ? null : intentUri.toString());
        }

        public Builder setContentId(String contentId) {
            return put(TvContract.PreviewPrograms.COLUMN_CONTENT_ID, contentId);
        }

        public Builder setTitle(String title) {
            return put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
        }

        public Builder setType(int type) {
            return put(TvContract.PreviewPrograms.COLUMN_TYPE, type);
        }

        public Builder setAuthor(String author) {
            return put(TvContract.PreviewPrograms.COLUMN_AUTHOR, author);
        }

        public Builder setDescription(String description) {
            return put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
        }

        public Builder setReleaseDate(String releaseDate) {
            return put(TvContract.PreviewPrograms.COLUMN_RELEASE_DATE, releaseDate);
        }

        /** The display number from API 24 on, the number column before. */
        public Builder setEpisodeNumber(int episodeNumber) {
            if (Build.VERSION.SDK_INT >= 24) {
                return put(TvContract.PreviewPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, String.valueOf(episodeNumber));
            }
            return put("episode_number", episodeNumber);
        }

        public Builder setDurationMillis(int durationMillis) {
            return put(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS, durationMillis);
        }

        public Builder setLastPlaybackPositionMillis(int positionMillis) {
            return put(TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, positionMillis);
        }

        public Builder setPosterArtUri(Uri posterArtUri) {
            return put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, posterArtUri == null ? null : posterArtUri.toString());
        }

        public Builder setPosterArtAspectRatio(int ratio) {
            return put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
        }

        public Builder setPreviewVideoUri(Uri previewVideoUri) {
            return put(TvContract.PreviewPrograms.COLUMN_PREVIEW_VIDEO_URI,
                    previewVideoUri == null ? null : previewVideoUri.toString());
        }

        public Builder setLogoContentDescription(String description) {
            return put("logo_content_description", description);
        }

        public Builder setLogoUri(Uri logoUri) {
            return put(TvContract.PreviewPrograms.COLUMN_LOGO_URI, logoUri == null ? null : logoUri.toString());
        }

        /** Stored as the flattened ratings joined by commas, as the TV provider reads them. */
        public Builder setContentRatings(TvContentRating[] ratings) {
            StringBuilder text = new StringBuilder();
            // A null array throws here and an empty array is stored as an empty string, while the
            // library stores null for either.
            for (TvContentRating rating : ratings) {
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(rating.flattenToString());
            }
            return put(TvContract.PreviewPrograms.COLUMN_CONTENT_RATING, text.toString());
        }

        public Builder setAvailability(int availability) {
            return put(TvContract.PreviewPrograms.COLUMN_AVAILABILITY, availability);
        }

        public Builder setOfferPrice(String price) {
            return put(TvContract.PreviewPrograms.COLUMN_OFFER_PRICE, price);
        }

        public Builder setStartingPrice(String price) {
            return put(TvContract.PreviewPrograms.COLUMN_STARTING_PRICE, price);
        }

        public PreviewProgram build() {
            return new PreviewProgram(new ContentValues(values));
        }
    }
}
