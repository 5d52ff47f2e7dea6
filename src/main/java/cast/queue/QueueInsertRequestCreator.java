package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ib.QueueEntry;
import zb.ParcelReader;

public final class QueueInsertRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new QueueInsertRequest[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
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
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                case '\u0007': {
                    items = ParcelReader.readTypedList(parcel, header, QueueEntry.CREATOR);
                    continue;
                }
                case '\u0006': {
                    itemId = ParcelReader.readLongObject(parcel, header);
                    continue;
                }
                case '\u0005': {
                    count = ParcelReader.readIntegerObject(parcel, header);
                    continue;
                }
                case '\u0004': {
                    index = ParcelReader.readIntegerObject(parcel, header);
                    continue;
                }
                case '\u0003': {
                    startIndex = ParcelReader.readIntegerObject(parcel, header);
                    continue;
                }
                case '\u0002': {
                    bundle = ParcelReader.readBundle(parcel, header);
                    continue;
                }
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new QueueInsertRequest(new MediaRequestBase(bundle), startIndex, index, count, itemId, items);
    }
}
