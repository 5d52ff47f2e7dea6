package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import media.QueueItem;
import safeparcel.ParcelReader;

public final class QueueUpdateReqDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int p = ParcelReader.validateObjectHeader(parcel);
    Bundle b = null;
    Integer currentItemIndex = null;
    Long currentItemId = null;
    Integer jump = null;
    ArrayList items = null;
    Integer repeatMode = null;
    Boolean shuffle = null;
    // Reads until the object's end position. Unknown field ids are skipped.
    while(parcel.dataPosition() < p) {
      int field = parcel.readInt();
      switch((char)field) {
        case 2:
          b = ParcelReader.createBundle(parcel, field);
          break;
        case 3:
          currentItemIndex = ParcelReader.readIntegerObject(parcel, field);
          break;
        case 4:
          currentItemId = ParcelReader.readLongObject(parcel, field);
          break;
        case 5:
          jump = ParcelReader.readIntegerObject(parcel, field);
          break;
        case 6:
          // The typed list pairs with writeTypedList in QueueUpdateReqData, so the element creator
          // must be QueueItem.CREATOR.
          items = ParcelReader.createTypedList(parcel, field, QueueItem.CREATOR);
          break;
        case 7:
          repeatMode = ParcelReader.readIntegerObject(parcel, field);
          break;
        case 8:
          shuffle = ParcelReader.readBooleanObject(parcel, field);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, field);
      }
    }

    ParcelReader.ensureAtEnd(parcel, p);
    // Missing optional fields stay null rather than defaulting to 0 or false. MediaRequestBase
    // needs the bundle from field 2.
    return new QueueUpdateReqData(new MediaRequestBase(b), currentItemIndex, currentItemId, jump, items, repeatMode, shuffle);
  }

  @Override
  public final Object[] newArray(int p) {
    return new QueueUpdateReqData[p];
  }
}
