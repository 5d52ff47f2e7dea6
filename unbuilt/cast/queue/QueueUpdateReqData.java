/*
 * A parcelable queue update request. It holds a MediaRequestBase plus an optional current item
 * index and id, a jump value, a list of queue items, a repeat mode and a shuffle flag.
 * writeToParcel puts the base's Bundle at field 2 and the rest at fields 3 to 8, the ids
 * QueueUpdateReqDataCreator reads back. The request id and handler are delegated to the base.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.m7_2;

import java.util.ArrayList;
import java.util.List;

import app.ui.units.ParcelWriter;
import cast.internal.Logger;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class QueueUpdateReqData extends AbstractSafeParcelable implements MediaRequestData {

  public static final Logger LOG = new Logger("QueueUpdateReqData", null);
  public static final Parcelable.Creator<QueueUpdateReqData> CREATOR = new QueueUpdateReqDataCreator();

  public Bundle bundle;
  public final MediaRequestBase mediaRequestBase;
  public final Integer currentItemIndex;
  public final Long currentItemId;
  public final Integer jump;
  /**
   * The creator reads field 6 with QueueItem.CREATOR, so whatever is written here has to parse as
   * QueueItem parcels.
   */
  public final List items;
  public final Integer repeatMode;
  /**
   * shuffle is boxed like the other optional fields, so an unset value can be null.
   */
  public final Boolean shuffle;

  public QueueUpdateReqData(
          MediaRequestBase mediaRequestBase,
          Integer currentItemIndex,
          Long currentItemId,
          Integer jump,
          ArrayList items,
          Integer repeatMode,
          Boolean shuffle) {
    this.mediaRequestBase = mediaRequestBase;
    this.currentItemIndex = currentItemIndex;
    this.currentItemId = currentItemId;
    this.jump = jump;
    this.items = items;
    this.repeatMode = repeatMode;
    this.shuffle = shuffle;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The Bundle is rebuilt on each write from the current base.
    bundle = mediaRequestBase.toBundle();
    int start = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeBundle(out, 2, bundle);
    ParcelWriter.writeIntegerObject(out, 3, currentItemIndex);
    ParcelWriter.writeLongObject(out, 4, currentItemId);
    ParcelWriter.writeIntegerObject(out, 5, jump);
    ParcelWriter.writeTypedList(out, items, 6);
    ParcelWriter.writeIntegerObject(out, 7, repeatMode);
    ParcelWriter.writeBooleanObject(out, 8, shuffle);
    ParcelWriter.finishObjectHeader(out, start);
  }

  @Override
  public final long getRequestId() {
    return mediaRequestBase.requestId;
  }

  @Override
  public final m7_2 getDefaultHandler() {
    return mediaRequestBase.defaultHandler;
  }
}
