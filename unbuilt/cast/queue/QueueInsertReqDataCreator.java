/*
 * Rebuilds a QueueInsertReqData from a SafeParcel by scanning field headers until the object's
 * end. It collects the Bundle (2), position (3), insert-before item id (4), insert-before index
 * (5) and the integer item list (6), and skips any other id. The Bundle becomes a MediaRequestBase
 * through its Bundle constructor.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueInsertReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    Integer position = null;
    Long insertBeforeItemId = null;
    Integer insertBeforeIndex = null;
    ArrayList<Integer> items = null;
    // Fields can arrive in any order: each header is read here and the matching reader then
    // consumes that field's body.
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      switch((char)field) {
        case 2:
          b = SafeParcelReader.createBundle(parcel, field);
          break;
        case 3:
          position = SafeParcelReader.readIntegerObject(parcel, field);
          break;
        case 4:
          insertBeforeItemId = SafeParcelReader.readLongObject(parcel, field);
          break;
        case 5:
          insertBeforeIndex = SafeParcelReader.readIntegerObject(parcel, field);
          break;
        case 6:
          items = SafeParcelReader.createIntegerList(parcel, field);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }

    // Confirms that reading finished exactly at the end position recorded by validateObjectHeader.
    SafeParcelReader.ensureAtEnd(parcel, p);
    return new QueueInsertReqData(new MediaRequestBase(b), position, insertBeforeItemId, insertBeforeIndex, items);
  }

  @Override
  public final Object[] newArray(int p) {
    return new QueueInsertReqData[p];
  }
}
