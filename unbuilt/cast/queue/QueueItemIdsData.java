/*
 * Pairs a list of integer queue item ids with a request id, and writes both as a safe-parcel
 * object that QueueItemIdsCreator reads back.
 */
package cast.queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.ui.units.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class QueueItemIdsData extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<QueueItemIdsData> CREATOR;
    /**
     * Null when the object was read from a parcel without field 1.
     */
    public final List itemIds;
    public final long requestId;
    
    static {
        CREATOR = (Parcelable.Creator)new QueueItemIdsCreator();
    }
    
    /**
     * The list is stored as given, so later changes to it show through itemIds.
     */
    public QueueItemIdsData(final ArrayList itemIds, final long requestId) {
        this.itemIds = itemIds;
        this.requestId = requestId;
    }
    
    /**
     * Field numbers 1 and 2 must match QueueItemIdsCreator. The 8 in the header is the byte length
     * of the long written right after it.
     */
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The returned start position must reach finishObjectHeader, which closes the object after
        // both fields.
        final int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeIntegerList(parcel, this.itemIds, 1);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.requestId);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
