/*
 * A parcelable request that names a queue item by string id, with an optional parent item id,
 * alongside a MediaRequestBase. Its fields are numbered from 1: the base's Bundle is field 1,
 * itemId is field 2 and parentItemId is field 3. Any reader must use those ids, not the field-2
 * Bundle layout of most other request classes here.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.m7_2;

import app.ui.units.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class QueueItemIdReqData extends AbstractSafeParcelable implements MediaRequestData {

  public static final Parcelable.Creator<QueueItemIdReqData> CREATOR = new QueueItemIdReqDataCreator();

  public Bundle bundle;
  public final MediaRequestBase mediaRequestBase;
  public final String itemId;
  public final String parentItemId;

  public QueueItemIdReqData(
      MediaRequestBase mediaRequestBase,
      String itemId,
      String parentItemId) {
    this.mediaRequestBase = mediaRequestBase;
    this.itemId = itemId;
    this.parentItemId = parentItemId;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The Bundle is rebuilt from the base on each write.
    bundle = mediaRequestBase.toBundle();
    int start = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeBundle(out, 1, bundle);
    ParcelWriter.writeString(out, 2, itemId);
    ParcelWriter.writeString(out, 3, parentItemId);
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
