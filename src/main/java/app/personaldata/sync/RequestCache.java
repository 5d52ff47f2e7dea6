package app.personaldata.sync;

import java.util.concurrent.ConcurrentHashMap;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import interactors.Interactor;

import personaldata.PersonalDataCreateTask;

import personaldata2.PersonalDataCacheTask;

import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;

/**
 * Entries by key, with the values that wait to be sent in keyIndex. The constructors and methods that the
 * shrinker merged into this class from unrelated classes stand in RequestCacheMergedParts.
 */
public final class RequestCache {

    public final ConcurrentHashMap entries;
    public final ConcurrentHashMap keyIndex;
    public Object snapshotValue;

    public RequestCache() {
        this.entries = new ConcurrentHashMap();
        this.keyIndex = new ConcurrentHashMap();
        this.snapshotValue = new CompositeDisposable();
    }

    public void clear2() {
        if (!((CompositeDisposable) this.snapshotValue).isDisposed()) {
            ((CompositeDisposable) this.snapshotValue).dispose();
        }
        // A fresh container is installed so tasks from later fetches are tracked apart from the
        // disposed ones.
        this.snapshotValue = new CompositeDisposable();
        this.keyIndex.clear();
        this.entries.clear();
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
        return new HashMap(this.entries);
    }

    public void put2(Object value, String key) {
        this.entries.put(key, value);
        this.keyIndex.put(value, 0);
    }

    /** The values waiting to be sent, keyed by value. */
    public ConcurrentHashMap getValues() {
        return this.keyIndex;
    }

    /** Sends the stored entries to the account's personal data, as fetch does. */
    public void publish(PersonalDataRequest personalDataRequest) {
        fetch(personalDataRequest);
    }

    public void replaceAll(Map map) {
        ConcurrentHashMap concurrentHashMap = this.entries;
        // Clear and putAll are two steps, so another thread may briefly see an empty or partial
        // map.
        concurrentHashMap.clear();
        concurrentHashMap.putAll(map);
    }

}
