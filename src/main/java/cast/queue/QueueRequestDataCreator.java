package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ib.RequestDetails;
import zb.ParcelReader;

public final class QueueRequestDataCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new QueueLoadRequest[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.readObjectHeader(parcel);
        Bundle bundle = null;
        RequestDetails details = null;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                case '\u0003': {
                    details = ParcelReader.readParcelable(parcel, header, RequestDetails.CREATOR);
                    continue;
                }
                case '\u0002': {
                    bundle = ParcelReader.readBundle(parcel, header);
                    continue;
                }
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new QueueLoadRequest(new MediaRequestBase(bundle), details);
    }
}
