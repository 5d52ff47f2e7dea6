/*
 * Parcelable request to insert queue items. It carries a shared request header, optional position
 * and count fields, an item id and a list of entries. getDefaultHandler and getRequestId read
 * straight from the header. writeToParcel writes fields 2 to 7, which QueueInsertRequestCreator
 * reads back into the same constructor slots, and rebuilds the header from the bundle in field 2.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.m7_2;

import java.util.ArrayList;
import java.util.List;

import app.ui.units.ParcelWriter;
import cast.internal.Logger;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class QueueInsertRequest extends AbstractSafeParcelable implements MediaRequestData
{
    public static final Logger logger;
    public static final Parcelable.Creator<QueueInsertRequest> CREATOR;
    public final Integer startIndex;
    public final MediaRequestBase header;
    public final Integer index;
    public Bundle extras;
    public final Integer count;
    public final Long itemId;
    public final List items;
    
    static {
        logger = new Logger("QueueInsReqData", null);
        CREATOR = (Parcelable.Creator)new QueueInsertRequestCreator();
    }
    
    public QueueInsertRequest(final MediaRequestBase header, final Integer startIndex, final Integer index, final Integer count, final Long itemId, final ArrayList items) {
        this.header = header;
        this.startIndex = startIndex;
        this.index = index;
        this.count = count;
        this.itemId = itemId;
        this.items = items;
    }
    
    @Override
    public final m7_2 getDefaultHandler() {
        return this.header.defaultHandler;
    }
    
    @Override
    public final long getRequestId() {
        return this.header.requestId;
    }
    
    public final void writeToParcel(final Parcel parcel, final int n) {
        // extras is regenerated from the header on every write, so the parcel always reflects the
        // header's current state rather than any earlier value of extras.
        this.extras = this.header.toBundle();
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, this.extras);
        ParcelWriter.writeIntegerObject(parcel, 3, this.startIndex);
        ParcelWriter.writeIntegerObject(parcel, 4, this.index);
        ParcelWriter.writeIntegerObject(parcel, 5, this.count);
        ParcelWriter.writeLongObject(parcel, 6, this.itemId);
        // The field id comes after the list in this call. The reader decodes field 7 with
        // QueueEntry.CREATOR, so the entries must be QueueEntry objects.
        ParcelWriter.writeTypedList(parcel, this.items, 7);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
