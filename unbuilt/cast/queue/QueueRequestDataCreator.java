package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ib.RequestDetails;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueRequestDataCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new QueueLoadRequest[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        RequestDetails details = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case '\u0003': {
                    details = SafeParcelReader.createParcelable(parcel, header, RequestDetails.CREATOR);
                    continue;
                }
                case '\u0002': {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new QueueLoadRequest(new MediaRequestBase(bundle), details);
    }
}
