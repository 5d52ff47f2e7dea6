package json.date;

import java.io.IOException;
import java.util.Date;

import yq.l_2;
import yq.p_2;
import yq.u_2;

public final class DateTypeAdapter extends l_2 {
    @Override
    public final Object fromJson(p_2 jsonReader) throws IOException {
        // Reads and writes share this instance's lock, so one adapter handles one value at a time.
        synchronized (this) {
            // A JSON null yields a null Date.
            if (jsonReader.S() != p_2.c_2.NULL) {
                return DateCodec.parse(jsonReader.O());
            }
            jsonReader.M();
        }
        return null;
    }

    @Override
    public final void toJson(u_2 jsonWriter, Object obj) throws IOException {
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
