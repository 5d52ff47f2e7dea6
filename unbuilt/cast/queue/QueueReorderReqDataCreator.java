/*
 * Reads a SafeParcel into a QueueUpdateRequest. The Bundle at field 2 becomes a MediaRequestBase,
 * and an optional index (3), an optional item id (4) and an integer item id list (5) are passed
 * along in that order. Unknown field ids are skipped, so a parcel carrying extra fields still
 * reads.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueReorderReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    // These stay null when their field is missing, so a missing value is kept distinct from zero.
    Integer index = null;
    Long id = null;
    ArrayList<Integer> itemIds = null;

    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      switch((char)field) {
        case 2:
          b = SafeParcelReader.createBundle(parcel, field);
          break;
        case 3:
          index = SafeParcelReader.readIntegerObject(parcel, field);
          break;
        case 4:
          id = SafeParcelReader.readLongObject(parcel, field);
          break;
        case 5:
          itemIds = SafeParcelReader.createIntegerList(parcel, field);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, p);
    return new QueueUpdateRequest(new MediaRequestBase(b), index, id, itemIds);
  }

  @Override
  public final Object[] newArray(int p) {
    return new QueueUpdateRequest[p];
  }
}
