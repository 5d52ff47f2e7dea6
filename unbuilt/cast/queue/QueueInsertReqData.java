/*
 * A parcelable request to insert items into the queue. It pairs a MediaRequestBase with an
 * optional position, an optional item id or index to insert before, and a list of integers.
 * writeToParcel writes the base as a Bundle at field 2 and the other values at fields 3 to 6, the
 * ids QueueInsertReqDataCreator reads. The request id and handler come from the base.
 */
package cast.queue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.m7_2;

import java.util.ArrayList;
import java.util.List;

import app.ui.units.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class QueueInsertReqData extends AbstractSafeParcelable implements MediaRequestData {

  public static final Parcelable.Creator<QueueInsertReqData> CREATOR = new QueueInsertReqDataCreator();

  public Bundle bundle;
  public final MediaRequestBase mediaRequestBase;
  /**
   * These fields are boxed so an absent value can be null; the creator leaves any field missing
   * from the parcel as null.
   */
  public final Integer position;
  public final Long insertBeforeItemId;
  public final Integer insertBeforeIndex;
  public final List items;

  public QueueInsertReqData(
      MediaRequestBase mediaRequestBase,
      Integer position,
      Long insertBeforeItemId,
      Integer insertBeforeIndex,
      ArrayList items) {
    this.mediaRequestBase = mediaRequestBase;
    this.position = position;
    this.insertBeforeItemId = insertBeforeItemId;
    this.insertBeforeIndex = insertBeforeIndex;
    this.items = items;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The Bundle is refreshed from the base on each write, so later changes to the base's
    // requestId or defaultHandler are picked up.
    bundle = mediaRequestBase.toBundle();
    int start = ParcelWriter.beginObjectHeader(out, 20293);
    ParcelWriter.writeBundle(out, 2, bundle);
    ParcelWriter.writeIntegerObject(out, 3, position);
    ParcelWriter.writeLongObject(out, 4, insertBeforeItemId);
    ParcelWriter.writeIntegerObject(out, 5, insertBeforeIndex);
    ParcelWriter.writeIntegerList(out, items, 6);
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
