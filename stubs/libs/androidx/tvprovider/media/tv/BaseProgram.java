/*
 * Stand-in for androidx.tvprovider's BaseProgram (not served by Maven Central): what preview and
 * watch-next programs share, one row of the TV provider's columns.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;

public abstract class BaseProgram {
    final ContentValues values;

    BaseProgram(ContentValues values) {
        this.values = values;
    }

    public long getId() {
        Long id = values.getAsLong(TvContract.BaseTvColumns._ID);
        return id == null ? -1 : id;
    }

    public String getContentId() {
        return values.getAsString(TvContract.PreviewPrograms.COLUMN_CONTENT_ID);
    }

    public ContentValues toContentValues() {
        return new ContentValues(values);
    }
}
