/*
 * Builds a QueueItemsPayload from a SafeParcel that holds a typed list of QueueItem parcelables as
 * field 1 and a request id as field 2. Unlike the other creators here, it reads no Bundle and
 * builds no MediaRequestBase.
 */
package cast.queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import media.QueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueItemsReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    // requestId stays 0, and items stays null, when the matching field is absent from the parcel.
    long requestId = 0;
    ArrayList items = null;

    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      switch((char)field) {
        case 1:
          items = SafeParcelReader.createTypedList(parcel, field, QueueItem.CREATOR);
          break;
        case 2:
          requestId = SafeParcelReader.readLong(parcel, field);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, p);
    return new QueueItemsPayload(items, requestId);
  }

  @Override
  public final Object[] newArray(int p) {
    return new QueueItemsPayload[p];
  }
}
