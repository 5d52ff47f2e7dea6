package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ib.QueueEntry;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueInsertRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new QueueInsertRequest[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Integer startIndex = null;
        Integer index = null;
        Integer count = null;
        Long itemId = null;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case '\u0007': {
                    items = SafeParcelReader.createTypedList(parcel, header, QueueEntry.CREATOR);
                    continue;
                }
                case '\u0006': {
                    itemId = SafeParcelReader.readLongObject(parcel, header);
                    continue;
                }
                case '\u0005': {
                    count = SafeParcelReader.readIntegerObject(parcel, header);
                    continue;
                }
                case '\u0004': {
                    index = SafeParcelReader.readIntegerObject(parcel, header);
                    continue;
                }
                case '\u0003': {
                    startIndex = SafeParcelReader.readIntegerObject(parcel, header);
                    continue;
                }
                case '\u0002': {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new QueueInsertRequest(new MediaRequestBase(bundle), startIndex, index, count, itemId, items);
    }
}
