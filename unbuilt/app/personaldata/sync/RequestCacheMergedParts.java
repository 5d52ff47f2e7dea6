/*
 * Serves three unrelated roles through one class, whose three fields hold different things
 * depending on the constructor used. Built with a state holder and a parent, it snapshots the
 * holder's value, and isValid walks the parent chain looking for any holder whose value has moved.
 * Built with an upload session, a shared AtomicReference and a row, it is the upload callback:
 * onResponse sorts the response into a result, records it and then hands it to whoever waits on
 * the reference.
 */
package app.personaldata.sync;

import com.google.android.gms.internal.cast_tv.g3_2;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import clientlogging.ClientLogger;

import callbacks.RequestCallback;

import state.StateHolder;

import measurement.RemoteConfig;
import measurement.UploadCallback;
import measurement.UploadCursor;
import measurement.UploadDatabase;
import measurement.UploadLogs;
import measurement.UploadResult;
import measurement.UploadRow;
import measurement.UploadSession;
import measurement.UploadStatusUpdate;
import measurement.UploadStore;

import app.batchupload.BatchUploadTask;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import interactors.Interactor;

import personaldata.PersonalDataCreateTask;

import personaldata2.PersonalDataCacheTask;

import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;

/**
 * The constructors and methods that the shrinker merged into RequestCache from unrelated classes
 * (a state holder check, a cast client logger, and the measurement upload callback). They name
 * library internals that no registry serves, so this file waits in pending/.
 */
public final class RequestCacheMergedParts implements UploadCallback {

    /**
     * Holds the state holder, the client logger or the upload session, depending on the
     * constructor. Each method casts it to the type its own constructor stored, so calling a
     * method on an instance built by another constructor fails with ClassCastException.
     */
    public final Object state;
    public final Object previous;
    public Object snapshotValue;

    /**
     * The snapshot is taken once, here, so later changes to the holder are what isValid detects; a
     * null parent ends the chain.
     */
    public RequestCacheMergedParts(StateHolder state, RequestCacheMergedParts parent) {
        this.state = state;
        this.previous = parent;
        this.snapshotValue = state.getValue();
    }

    public RequestCacheMergedParts(g3_2 localServicesClient) {
        this.state = new ClientLogger("C2N_RCC_IMPL", null);
        this.snapshotValue = localServicesClient;
        this.previous = new RequestCallback(this);
    }

    public boolean isValid() {
        // True as soon as this holder's current value differs from its snapshot, else whatever the
        // parent answers, recursively; with no change anywhere in the chain it is false. The
        // comparison is by identity, so a new but equal value object counts as a change.
        return ((StateHolder) this.state).getValue() != this.snapshotValue || (((RequestCacheMergedParts) this.previous) != null && ((RequestCacheMergedParts) this.previous).isValid());
    }

    @Override
    public void onResponse(int responseCode, Throwable error, byte[] body) {
        final UploadSession uploadProcessor = (UploadSession) this.state;
        uploadProcessor.prepare();
        UploadRow databaseRow = (UploadRow) this.snapshotValue;
        UploadResult resultType;
        // Only 200, 204 and 304 with no exception count as success. One of those codes with an
        // exception falls to the same backoff-or-failure test as every other code.
        if (responseCode == 200 || responseCode == 204 || responseCode == 304) {
            if (error == null) {
                UploadLogs logs = ((UploadDatabase) uploadProcessor.database).logs;
                UploadDatabase.checkInitialized(logs);
                logs.uploadLog.log(databaseRow.rowId, "[sgtm] Upload succeeded for row_id");
                resultType = UploadResult.SUCCESS;
            } else {
                UploadLogs logs = ((UploadDatabase) uploadProcessor.database).logs;
                UploadDatabase.checkInitialized(logs);
                logs.errorLog.error("[sgtm] Upload failed for row_id. response, exception", databaseRow.rowId, responseCode, error);
                // response codes listed in the remote config are retried later
                if (Arrays.asList(((String) RemoteConfig.backoffResponseCodes.get(null)).split(",")).contains(String.valueOf(responseCode))) {
                    resultType = UploadResult.BACKOFF;
                } else {
                    resultType = UploadResult.FAILURE;
                }
            }
        } else {
            UploadLogs logs = ((UploadDatabase) uploadProcessor.database).logs;
            UploadDatabase.checkInitialized(logs);
            logs.errorLog.error("[sgtm] Upload failed for row_id. response, exception", databaseRow.rowId, responseCode, error);
            // The configured list is split on commas and matched as exact strings, so with a list
            // of "429,503" a 503 yields BACKOFF and a 500 yields FAILURE; an entry with a space
            // after its comma would not match.
            if (Arrays.asList(((String) RemoteConfig.backoffResponseCodes.get(null)).split(",")).contains(String.valueOf(responseCode))) {
                resultType = UploadResult.BACKOFF;
            } else {
                resultType = UploadResult.FAILURE;
            }
        }
        AtomicReference atomicReference = (AtomicReference) this.previous;
        final UploadStore uploadStore = ((UploadDatabase) uploadProcessor.database).openStore();
        final long rowId = databaseRow.rowId;
        final UploadStatusUpdate uploadStatusUpdate = new UploadStatusUpdate(resultType.getCode(), rowId, databaseRow.metadata);
        uploadStore.checkThread();
        uploadStore.checkReady();
        final UploadCursor cursor = uploadStore.openCursor(true);
        uploadStore.enqueue(new BatchUploadTask(uploadStore, cursor, uploadStatusUpdate));
        UploadLogs logs = ((UploadDatabase) uploadProcessor.database).logs;
        UploadDatabase.checkInitialized(logs);
        logs.uploadLog.logWithStatus(rowId, "[sgtm] Updated status for row_id", resultType);
        // Setting and notifying under the reference's own monitor wakes every thread waiting on
        // it; notifyAll outside this block would throw IllegalMonitorStateException. The result is
        // published last, after the status update has been enqueued.
        synchronized (atomicReference) {
            atomicReference.set(resultType);
            atomicReference.notifyAll();
        }
    }


    public RequestCacheMergedParts(UploadSession database, AtomicReference atomicReference, UploadRow databaseRow) {
        this.state = database;
        this.previous = atomicReference;
        this.snapshotValue = databaseRow;
    }
}
