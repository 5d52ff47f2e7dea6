package cast.queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueRemoveRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new QueueRemoveRequest[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList ids = null;
        Integer integerValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case '\u0004': {
                    integerValue = SafeParcelReader.readIntegerObject(parcel, header);
                    continue;
                }
                case '\u0003': {
                    ids = SafeParcelReader.createIntegerList(parcel, header);
                    continue;
                }
                case '\u0002': {
                    intValue = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new QueueRemoveRequest(intValue, ids, integerValue);
    }
}
