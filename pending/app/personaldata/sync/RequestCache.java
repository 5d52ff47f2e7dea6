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
 * All three fields are Object and are re-cast in each method, so a method works only on an
 * instance from its matching constructor. The no-argument one serves clear2, fetch, fetchCached,
 * snapshot, put2 and replaceAll. The StateHolder one serves isValid, and the upload one serves
 * onResponse. Any other pairing throws ClassCastException.
 */
public final class RequestCache implements UploadCallback {

    public final Object state;
    public final Object previous;
    public Object snapshotValue;


    public RequestCache(StateHolder state, RequestCache parent) {
        this.state = state;
        this.previous = parent;
        // Taken once, at construction; isValid compares against this reference.
        this.snapshotValue = state.getValue();
    }

    public RequestCache() {
        this.state = new ConcurrentHashMap();
        this.previous = new ConcurrentHashMap();
        this.snapshotValue = new CompositeDisposable();
    }

    public RequestCache(g3_2 localServicesClient) {
        this.state = new ClientLogger("C2N_RCC_IMPL", null);
        this.snapshotValue = localServicesClient;
        this.previous = new RequestCallback(this);
    }

    public void clear2() {
        if (!((CompositeDisposable) this.snapshotValue).disposed) {
            ((CompositeDisposable) this.snapshotValue).dispose();
        }
        // A fresh container is installed so tasks from later fetches are tracked apart from the
        // disposed ones.
        this.snapshotValue = new CompositeDisposable();
        ((ConcurrentHashMap) this.previous).clear();
        ((ConcurrentHashMap) this.state).clear();
    }

    public void fetch(PersonalDataRequest personalDataRequest) {
        // fetch always uses a recorded etag, while fetchCached lets the caller skip it.
        String etagByQuery = PersonalDataManager.getInstance().getEtag(personalDataRequest.getQuery(), true);
        Interactor<String> personalDataCreateTask = new PersonalDataCreateTask(etagByQuery, personalDataRequest, this);
        personalDataCreateTask.execute();
        ((CompositeDisposable) this.snapshotValue).add(personalDataCreateTask);
    }

    public void fetchCached(PersonalDataRequest personalDataRequest, boolean useEtag) {
        String etagByQuery = PersonalDataManager.getInstance().getEtag(personalDataRequest.getQuery(), useEtag);
        Interactor<String> personalDataCacheTask = new PersonalDataCacheTask(etagByQuery, personalDataRequest, this);
        personalDataCacheTask.execute();
        ((CompositeDisposable) this.snapshotValue).add(personalDataCacheTask);
    }

    public HashMap snapshot() {
        // A copy, so callers can compare and read without seeing later writes.
        return new HashMap((ConcurrentHashMap) this.state);
    }

    public boolean isValid() {
        // The holder's value is compared by reference, not equals. It is true when the value was
        // replaced since construction, or when any parent in the chain says so. The chain ends at
        // a null parent.
        return ((StateHolder) this.state).getValue() != this.snapshotValue || (((RequestCache) this.previous) != null && ((RequestCache) this.previous).isValid());
    }

    public void put2(Object value, String key) {
        ((ConcurrentHashMap) this.state).put(key, value);
        ((ConcurrentHashMap) this.previous).put(value, 0);
    }

    public void replaceAll(Map map) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.state;
        // Clear and putAll are two steps, so another thread may briefly see an empty or partial
        // map.
        concurrentHashMap.clear();
        concurrentHashMap.putAll(map);
    }

    @Override
    public void onResponse(int responseCode, Throwable error, byte[] body) {
        final UploadSession uploadProcessor = (UploadSession) this.state;
        uploadProcessor.prepare();
        UploadRow databaseRow = (UploadRow) this.snapshotValue;
        UploadResult resultType;
        // 200, 204 and 304 count as success only with no exception. With an exception they take
        // the same backoff check as any other code.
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
            // The configured value is a comma-separated list matched as exact strings. With
            // "429,503", a 503 gives BACKOFF and a 500 gives FAILURE.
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
        // The status write is queued on the store, not run inline.
        uploadStore.enqueue(new BatchUploadTask(uploadStore, cursor, uploadStatusUpdate));
        UploadLogs logs = ((UploadDatabase) uploadProcessor.database).logs;
        UploadDatabase.checkInitialized(logs);
        logs.uploadLog.logWithStatus(rowId, "[sgtm] Updated status for row_id", resultType);
        // The result is published last, after the status write is queued and logged. notifyAll is
        // only legal while holding the lock, so set and notify stay inside this block for threads
        // waiting on the reference.
        synchronized (atomicReference) {
            atomicReference.set(resultType);
            atomicReference.notifyAll();
        }
    }


    public RequestCache(UploadSession database, AtomicReference atomicReference, UploadRow databaseRow) {
        this.state = database;
        this.previous = atomicReference;
        this.snapshotValue = databaseRow;
    }
}
