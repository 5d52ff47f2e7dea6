/*
 * Stand-in for androidx.tvprovider's PreviewChannel (not served by Maven Central): an app's channel on
 * the TV home screen, one row of the TV provider's channel table plus the logo it shows.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.media.tv.TvContract;
import android.net.Uri;

public final class PreviewChannel {
    public static final String[] PROJECTION = {
            TvContract.Channels._ID,
            TvContract.Channels.COLUMN_TYPE,
            TvContract.Channels.COLUMN_DISPLAY_NAME,
            TvContract.Channels.COLUMN_DESCRIPTION,
            TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
            TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
            TvContract.Channels.COLUMN_BROWSABLE,
    };

    private final ContentValues values;
    /** The logo to store with the channel, when one was set on its builder. */
    final Uri logo;

    private PreviewChannel(ContentValues values, Uri logo) {
        this.values = values;
        this.logo = logo;
    }

    public static PreviewChannel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        DatabaseUtils.cursorRowToContentValues(cursor, values);
        return new PreviewChannel(values, null);
    }

    public long getId() {
        Long id = values.getAsLong(TvContract.Channels._ID);
        return id == null ? -1 : id;
    }

    public String getInternalProviderId() {
        return values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public boolean isBrowsable() {
        Integer browsable = values.getAsInteger(TvContract.Channels.COLUMN_BROWSABLE);
        return browsable != null && browsable == 1;
    }

    /** The columns to write; a preview channel is always of the preview type. */
    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        return copy;
    }

    public static final class Builder {
        private final ContentValues values;
        private Uri logo;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(PreviewChannel other) {
            values = new ContentValues(other.values);
        }

        public Builder setInternalProviderId(String id) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, id);
            return this;
        }

        public Builder setLogo(Uri logoUri) {
            logo = logoUri;
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setDisplayName(CharSequence name) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, name == null ? null : name.toString());
            return this;
        }

        /** A null description leaves the column out, so an update keeps the stored one. */
        public Builder setDescription(CharSequence description) {
            if (description == null) {
                values.remove(TvContract.Channels.COLUMN_DESCRIPTION);
            } else {
                values.put(TvContract.Channels.COLUMN_DESCRIPTION, description.toString());
            }
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(new ContentValues(values), logo);
        }
    }
}
