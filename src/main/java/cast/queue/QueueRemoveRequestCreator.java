package cast.queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import zb.ParcelReader;

public final class QueueRemoveRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new QueueRemoveRequest[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        ArrayList ids = null;
        Integer integerValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                case '\u0004': {
                    integerValue = ParcelReader.readIntegerObject(parcel, header);
                    continue;
                }
                case '\u0003': {
                    ids = ParcelReader.readIntegerList(parcel, header);
                    continue;
                }
                case '\u0002': {
                    intValue = ParcelReader.readInt(parcel, header);
                    continue;
                }
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new QueueRemoveRequest(intValue, ids, integerValue);
    }
}
