/*
 * Rebuilds a QueueUpdateReqData from a SafeParcel. It reads field headers until the end recorded
 * by validateObjectHeader and skips any unknown id. It takes the Bundle (2), current item index
 * (3), current item id (4), jump (5), QueueItem list (6), repeat mode (7) and shuffle (8). Finally
 * it turns the Bundle into a MediaRequestBase.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import media.QueueItem;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QueueUpdateReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = SafeParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    // Each optional value starts as null and changes only when its field is present. For example,
    // a parcel with just fields 2 and 8 yields a request whose only value set beside the base is
    // shuffle.
    Integer currentItemIndex = null;
    Long currentItemId = null;
    Integer jump = null;
    ArrayList items = null;
    Integer repeatMode = null;
    Boolean shuffle = null;
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      switch((char)field) {
        case 2:
          b = SafeParcelReader.createBundle(parcel, field);
          break;
        case 3:
          currentItemIndex = SafeParcelReader.readIntegerObject(parcel, field);
          break;
        case 4:
          currentItemId = SafeParcelReader.readLongObject(parcel, field);
          break;
        case 5:
          jump = SafeParcelReader.readIntegerObject(parcel, field);
          break;
        case 6:
          items = SafeParcelReader.createTypedList(parcel, field, QueueItem.CREATOR);
          break;
        case 7:
          repeatMode = SafeParcelReader.readIntegerObject(parcel, field);
          break;
        case 8:
          shuffle = SafeParcelReader.readBooleanObject(parcel, field);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
      }
    }

    SafeParcelReader.ensureAtEnd(parcel, p);
    return new QueueUpdateReqData(new MediaRequestBase(b), currentItemIndex, currentItemId, jump, items, repeatMode, shuffle);
  }

  @Override
  public final Object[] newArray(int p) {
    return new QueueUpdateReqData[p];
  }
}
