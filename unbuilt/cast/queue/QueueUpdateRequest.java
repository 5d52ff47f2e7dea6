/*
 * Parcelable request to update queue items. It carries a shared header, an index, an item id and a
 * list of item ids. getDefaultHandler and getRequestId read from the header. writeToParcel
 * refreshes extras from the header before writing fields 2 to 5, in the same layout style as
 * QueueInsertRequest.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.m7_2;

import java.util.ArrayList;
import java.util.List;

import app.ui.units.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class QueueUpdateRequest extends AbstractSafeParcelable implements MediaRequestData
{
    public static final Parcelable.Creator<QueueUpdateRequest> CREATOR;
    public final Integer index;
    public final MediaRequestBase header;
    public final List items;
    public Bundle extras;
    public final Long itemId;
    
    static {
        CREATOR = (Parcelable.Creator)new QueueReorderReqDataCreator();
    }
    
    public QueueUpdateRequest(final MediaRequestBase header, final Integer index, final Long itemId, final ArrayList items) {
        this.header = header;
        this.index = index;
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
        // Rebuilding extras right before writing keeps the parcel in step with the header, and
        // whatever extras held before is replaced.
        this.extras = this.header.toBundle();
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, this.extras);
        ParcelWriter.writeIntegerObject(parcel, 3, this.index);
        ParcelWriter.writeLongObject(parcel, 4, this.itemId);
        // The list is written as an integer list, so items must hold Integer values for the write
        // to succeed.
        ParcelWriter.writeIntegerList(parcel, this.items, 5);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
