/*
 * Rebuilds a QueueItemIdsData from a safe-parcel object by reading field headers until the
 * object's end offset. Field 1 becomes the integer id list and field 2 the request id, and any
 * other field is skipped. A later copy of the same field overwrites the earlier one.
 */
package cast.queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueItemIdsCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList ids = null;
        // Stays 0 when field 2 is absent, just as ids stays null without field 1.
        long requestId = 0L;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, which carry the field
            // number.
            final int n = (char)header;
            if (n != 1) {
                if (n != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
                else {
                    requestId = SafeParcelReader.readLong(parcel, header);
                }
            }
            else {
                ids = SafeParcelReader.createIntegerList(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new QueueItemIdsData((ArrayList<Integer>)ids, requestId);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new QueueItemIdsData[n];
    }
}
