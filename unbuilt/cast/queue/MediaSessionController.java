/*
 * Drives a receiver-side media session through a session object built from the context, a callback
 * that points back at this controller, and the receiver settings. Three methods forward a status
 * broadcast, an intent or a session token to the session's receiver in field a, when one is set;
 * they log a RemoteException instead of throwing it. loadMedia works in a set order. It clears the
 * QueueModifier held in session.d, then fills a fresh MediaInfoHolder and its metadata. It sets
 * the active track ids, then rebuilds the QueueState in session.e and hands out new item ids.
 */
package cast.queue;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.BaseBundle;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.internal.cast_tv.i_2;
import com.google.android.gms.internal.cast_tv.k0_2;
import com.google.android.gms.internal.cast_tv.s7_2;

import java.util.Collections;

import ib.LoadRequest;
import ib.MetadataInfo;
import ib.QueueData;
import ib.QueueEntry;
import app.ui3.CommonUtils;
import cast.internal.Logger;
import pb.DateParser;
import app.cast3.ReceiverSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class MediaSessionController
{
    public final CommonUtils callback;
    public final ReceiverSettings castSession;
    public final i_2 session;

    public MediaSessionController(final Context context, final CommonUtils callback, final ReceiverSettings castSession) {
        this.callback = callback;
        this.castSession = castSession;
        this.session = new i_2(context, new k0_2(this), castSession);
    }

    /**
     * If no receiver is attached this does nothing, and a failed call is only logged, so callers
     * never see the error.
     */
    public final void sendMediaStatus() {
        final i_2 session = this.session;
        try {
            final s7_2 receiver;
            if ((receiver = session.a) != null) {
                receiver.a(0);
            }
        }
        catch (RemoteException ex) {
            final Logger logger = i_2.g;
            final String value = String.valueOf(ex.getMessage());
            final Object[] array = new Object[0];
            logger.warn("Failed to broadcast media status: ".concat(value), array);
        }
    }

    /**
     * The intent is handed to the receiver unchanged; as with the status broadcast, a missing
     * receiver or a RemoteException leaves the caller unaffected.
     */
    public final void processIntent(final Intent intent) {
        final i_2 session = this.session;
        try {
            final s7_2 receiver;
            if ((receiver = session.a) != null) {
                receiver.M0(intent);
            }
        }
        catch (RemoteException ex) {
            final Logger logger = i_2.g;
            final String value = String.valueOf(ex.getMessage());
            final Object[] array = new Object[0];
            logger.warn("failed to process new intent".concat(value), array);
        }
    }

    public final void loadMedia(final LoadRequest request) {
        final i_2 session = this.session;
        final QueueModifier modifier = session.d;
        final MediaTracksModifier trackModifier = modifier.trackModifier;
        final MediaInfoHolder currentItem = modifier.currentItem;
        // Every trace of the previous load is wiped before anything is read from the request, so
        // fields the new media leaves unset cannot keep old values.
        if (currentItem != null) {
            currentItem.reset();
        }
        trackModifier.activeTrackIds.clear();
        trackModifier.removedTrackIds.clear();
        modifier.itemFlags.clear();
        modifier.mediaStatus = null;
        MediaInfo mediaInfo = request.media;
        final QueueData queueData = request.queueData;
        // The request's own media wins; only when it is absent is the media of the queue entry at
        // startIndex used. An index out of range, for example 2 with two items, leaves mediaInfo
        // null and falls to the warning below.
        if (mediaInfo == null && queueData != null) {
            final ArrayList sessionItems = queueData.items;
            List unmodifiableList;
            if (sessionItems == null) {
                unmodifiableList = null;
            }
            else {
                unmodifiableList = Collections.unmodifiableList(sessionItems);
            }
            if (unmodifiableList != null) {
                final int startIndex = queueData.startIndex;
                if (startIndex >= 0 && startIndex < unmodifiableList.size()) {
                    mediaInfo = ((QueueEntry) unmodifiableList.get(startIndex)).media;
                }
            }
        }
        if (mediaInfo != null) {
            // The new holder replaces the one reset above, and is reset again before being filled.
            final MediaInfoHolder item = new MediaInfoHolder();
            modifier.currentItem = item;
            item.reset();
            final String contentId = mediaInfo.a;
            // A null content id is stored as an empty string, so the holder's contentId is never
            // null after a load.
            item.contentId = contentId == null ? "" : contentId;
            final int streamType = mediaInfo.b;
            // Both 0 and -1 count as no stream type and become null; any other value, such as 2,
            // is boxed as is.
            item.streamType = streamType != 0 && streamType != -1 ? Integer.valueOf(streamType) : null;
            item.contentType = mediaInfo.c;
            final long streamDuration = mediaInfo.e;
            // Only negative durations become null; -1 gives null while 0 is kept as 0.
            // startAbsoluteTime below follows the same rule.
            item.streamDuration = streamDuration > -1L ? Long.valueOf(streamDuration) : null;
            item.mediaTracks = mediaInfo.f;
            item.textTrackStyle = mediaInfo.g;
            item.customData = mediaInfo.r;
            final List breaks = mediaInfo.i;
            // Lists are stored as read-only views over the source lists, and a null list stays
            // null.
            item.breaks = breaks == null ? null : Collections.unmodifiableList(breaks);
            final List breakClips = mediaInfo.j;
            item.breakClips = breakClips == null ? null : Collections.unmodifiableList(breakClips);
            item.entity = mediaInfo.k;
            item.atvEntity = mediaInfo.l;
            final long startAbsoluteTime = mediaInfo.m;
            item.startAbsoluteTime = startAbsoluteTime > -1L ? Long.valueOf(startAbsoluteTime) : null;
            item.liveSeekableRange = mediaInfo.o;
            final MetadataInfo metadata = mediaInfo.d;
            if (metadata != null) {
                final BaseBundle bundle = metadata.bundle;
                // Metadata is copied into a new value map. Its id list starts null and its flags
                // take the metadata type.
                final MediaStatusValues values = new MediaStatusValues();
                item.metadata = values;
                final HashMap valueMap = values.values;
                valueMap.clear();
                values.ids = null;
                final int type = metadata.type;
                final List entries = metadata.entries;
                values.flags = type;
                // An empty or null key throws at once. This leaves the holder installed with only
                // the entries copied so far, and loadMedia stops before the track ids and queue
                // state are rebuilt.
                for (final String key : bundle.keySet()) {
                    if (TextUtils.isEmpty(key)) {
                        throw new IllegalArgumentException("null and empty keys are not allowed");
                    }
                    // The declared type of the key picks the conversion: 1 string, 2 int, 3
                    // double, 4 date string, 5 long; any other code stores nothing for that key.
                    switch (MetadataInfo.keyTypes.typeOf(key)) {
                        case 0: {
                            // Keys without a declared type take the type of the stored value.
                            final Object value = metadata.bundle.get(key);
                            // Null values are dropped, and so is any stored type other than
                            // String, Integer or Double; a Long under an undeclared key, for
                            // example, is skipped.
                            if (value == null) {
                                break;
                            }
                            if (value instanceof String) {
                                values.putString(key, (String) value);
                            }
                            else if (value instanceof Integer) {
                                final Integer intValue = (Integer) value;
                                MetadataInfo.checkKeyType(2, key);
                                valueMap.put(key, new TypedValue2(2, intValue));
                            }
                            else if (value instanceof Double) {
                                final Double doubleValue = (Double) value;
                                MetadataInfo.checkKeyType(3, key);
                                valueMap.put(key, new TypedValue2(3, doubleValue));
                            }
                            break;
                        }
                        case 1: {
                            values.putString(key, metadata.getString(key));
                            break;
                        }
                        case 2: {
                            MetadataInfo.checkKeyType(2, key);
                            // Bundle.getInt returns 0 when the key holds no int, so a declared int
                            // key is always stored, possibly as 0.
                            final Integer intValue = bundle.getInt(key);
                            MetadataInfo.checkKeyType(2, key);
                            valueMap.put(key, new TypedValue2(2, intValue));
                            break;
                        }
                        case 3: {
                            MetadataInfo.checkKeyType(3, key);
                            final Double doubleValue = bundle.getDouble(key);
                            MetadataInfo.checkKeyType(3, key);
                            valueMap.put(key, new TypedValue2(3, doubleValue));
                            break;
                        }
                        case 4: {
                            MetadataInfo.checkKeyType(4, key);
                            final String string = bundle.getString(key);
                            // A missing date string still stores an entry, with a null Calendar as
                            // its value.
                            final Calendar calendar = string != null ? DateParser.parse(string) : null;
                            MetadataInfo.checkKeyType(4, key);
                            valueMap.put(key, new TypedValue2(4, calendar));
                            break;
                        }
                        case 5: {
                            // putLong takes the value first and the key second, the reverse of
                            // putString.
                            values.putLong(metadata.getLong(key), key);
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // The id list is only attached when non-empty; otherwise it stays null from the
                // reset above.
                if (!entries.isEmpty()) {
                    values.ids = entries;
                }
            }
        }
        else {
            QueueModifier.logger.warn("Cannot determine the item to load. Not updating MediaStatusModifier.");
        }
        // Track ids are replaced even when no item could be determined, and a null array leaves
        // none active.
        trackModifier.setActiveTrackIds(request.activeTrackIds);
        final QueueState queueState = session.e;
        final Logger logger = QueueState.logger;
        List items = null;
        // The queue fields are cleared before the rebuild, but itemIdCounter is not. Ids therefore
        // keep rising across loads: a first load of three items gets 1, 2 and 3, and the next load
        // starts at 4.
        queueState.queueData = null;
        queueState.currentItemId = null;
        queueState.queueId = null;
        queueState.items = null;
        queueState.itemIds = null;
        final MediaInfo media = request.media;
        if (queueData != null) {
            final ArrayList queueItems = queueData.items;
            if (queueItems != null) {
                items = Collections.unmodifiableList(queueItems);
            }
        }
        // A queue with items takes priority over the plain media. If its startIndex is invalid,
        // only a warning is logged and the queue stays empty; the single-media branch is not
        // tried.
        if (queueData != null && items != null) {
            final int startIndex = queueData.startIndex;
            if (startIndex < 0) {
                logger.warn(android.support.v4.media.d_2.d(startIndex, "Invalid startIndex: "));
            }
            else if (startIndex >= items.size()) {
                logger.warn("Invalid number of items");
            }
            else {
                // The copy shares the QueueEntry objects with the request, so the ids assigned
                // below are visible through both lists.
                queueState.items = new ArrayList(items);
                queueState.queueId = queueData.queueId;
                queueState.queueData = queueData;
                // Every queue item gets a fresh item id.
                for (final QueueEntry entry : (List<QueueEntry>) items) {
                    final int itemId = queueState.itemIdCounter++;
                    entry.itemId = itemId;
                }
                // For example, with the counter at 5 and startIndex 1, the entries get ids 5, 6
                // and 7, and the current item id is 6.
                queueState.currentItemId = ((QueueEntry) items.get(queueData.startIndex)).itemId;
            }
        }
        else if (media != null) {
            // Without queue data, the media becomes a one-entry queue whose single item takes the
            // next id and is also the current item.
            final ArrayList newItems = queueState.items = new ArrayList();
            final QueueEntry.Builder builder = new QueueEntry.Builder(media);
            final int itemId = queueState.itemIdCounter++;
            builder.entry.itemId = itemId;
            newItems.add(builder.build());
            queueState.currentItemId = ((QueueEntry) queueState.items.get(0)).itemId;
        }
        else {
            logger.warn("The load request does not has MediaInfo or queue items, the queue will be empty");
        }
        // 262144 has exactly one bit set (1L << 18), so setItemFlags writes a single key, holding
        // the settings' command flag.
        session.d.setItemFlags(262144L, this.castSession.commandFlag);
    }

    public final void setSessionToken(final MediaSessionCompat.Token token) {
        final i_2 session = this.session;
        try {
            final s7_2 receiver;
            if ((receiver = session.a) != null) {
                // The compat token is unwrapped to the platform MediaSession.Token; a null token
                // is passed on as null.
                receiver.f0(token != null ? (MediaSession.Token) token.getToken() : null);
            }
        }
        catch (RemoteException ex) {
            i_2.g.warn("Failed to set MediaSessionCompat token to RMCCImpl: ".concat(String.valueOf(ex.getMessage())));
        }
    }
}
