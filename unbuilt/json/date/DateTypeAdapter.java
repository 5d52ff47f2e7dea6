/*
 * Moshi adapter that converts Date values through DateCodec, with a separate branch for a null
 * value or NULL token; each call holds the adapter's own lock.
 */
package json.date;

import java.io.IOException;
import java.util.Date;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class DateTypeAdapter extends JsonAdapter {
    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        synchronized (this) {
            if (jsonReader.S() != JsonReader.Token.NULL) {
                return DateCodec.parse(jsonReader.O());
            }
            jsonReader.M();
        }
        return null;
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // A value that is not a Date throws ClassCastException here, before the lock is taken.
        Date date = (Date) obj;
        synchronized (this) {
            if (date == null) {
                jsonWriter.H();
            } else {
                jsonWriter.b0(DateCodec.format(date));
            }
        }
    }
}
