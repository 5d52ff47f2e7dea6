/*
 * Carries a list of queue entries together with a request id, and can be sent as a parcelable or
 * turned into JSON. toJson turns each entry into JSON with its own toJson and places the results
 * under items, next to requestId. writeToParcel writes the list as field 1 and the id as field 2.
 */
package cast.queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.units.ParcelWriter;
import ib.QueueEntry;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class QueueItemsPayload extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<QueueItemsPayload> CREATOR;
    public final List items;
    public final long requestId;
    
    static {
        CREATOR = (Parcelable.Creator)new QueueItemsReqDataCreator();
    }
    
    public QueueItemsPayload(final ArrayList items, final long requestId) {
        this.items = items;
        this.requestId = requestId;
    }

    public final JSONObject toJson() {
        final JSONArray jsonArray = new JSONArray();
        // Entries are appended in list order, so each array index matches the list index; items
        // must not be null here.
        final Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(((QueueEntry)iterator.next()).toJson());
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("items", jsonArray);
            jsonObject.put("requestId", this.requestId);
        }
        catch (JSONException ex) {}

        return jsonObject;

    }
    
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeTypedList(parcel, this.items, 1);
        // Field 2 gets its header written by hand; the size 8 matches the bytes of the long
        // written right after it.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.requestId);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
