/*
 * Fetches personal data for one PersonalDataRequest as an Rx stream. buildObservable picks the
 * source, either the client call mapped through PersonalDataEtagMapper or a single fallback
 * string, and chains c_2 onto it. For each emitted string, onNext purges matching etag entries in
 * the shared PersonalDataManager cache and stores the request's data there. onError asks the
 * RequestCache listener for cached data when httpStatus is 412, and both callbacks do nothing when
 * listener is null.
 */
package personaldata2;

import io.reactivex.rxjava3.functions.Function;

import androidx.media3.exoplayer.trackselection.c_2;

import app.personaldata.sync.PersonalDataManager;
import app.personaldata.sync.RequestCache;

import com.alrelio.raltetro.personaldata.network.PersonalDataClient;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;

import interactors.Interactor;

import java.util.Iterator;
import java.util.LinkedHashMap;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

public final class PersonalDataCacheTask extends Interactor {
    /**
     * Read only in onError; at its default of 0, no 412 handling takes place unless something
     * assigns it.
     */
    public int httpStatus;
    public final PersonalDataRequest request;
    public final String fallbackValue;
    public final RequestCache listener;

    public PersonalDataCacheTask(String fallbackValue, PersonalDataRequest request, RequestCache listener) {
        super(2);
        this.request = request;
        this.fallbackValue = fallbackValue;
        this.listener = listener;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onNext(Object o) {
        String response = (String) o;
        if (listener != null) {
            PersonalDataRequest request = this.request;
            // apiType 1 widens the purge from the exact query key to every key starting with the
            // query. For query "user/42" and keys "user/42", "user/42?p=2" and "user/7", it drops
            // the first two; otherwise only "user/42" goes.
            boolean deleteAll = request.getApiType() == 1;
            PersonalDataManager manager = PersonalDataManager.getInstance();
            String query = request.getQuery();
            LinkedHashMap<String, String> cache = manager.etags;
            // Drop the cached entries of this query before storing the new data
            if (response != null) {
                if (deleteAll) {
                    Iterator<String> iterator = cache.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key != null && key.startsWith(query)) {
                            // Removing through the iterator deletes the map entry without the
                            // ConcurrentModificationException that cache.remove would raise during
                            // the loop.
                            iterator.remove();
                        }
                    }
                } else {
                    cache.remove(query);
                }
            }
            // Runs even when response is null; only the purge above depends on it.
            manager.storeData(request.getDataType(), request.getData(), query, Boolean.TRUE);
        }
    }

    @Override
    public final Observable<String> buildObservable() {
        final Observable personalData = PersonalDataClient.getInstance().getPersonalData(request, null);
        // The mapper receives this task, which gives it access to the task's fields while mapping
        // the client's results.
        final PersonalDataEtagMapper errorHandler = new PersonalDataEtagMapper(this);
        final Observable onError = new ObservableMap<>(personalData, errorHandler);
        Observable.just("");
        String fallbackValue = this.fallbackValue;
        // A non-null fallbackValue is emitted instead of the network result. Either way, the
        // stream then goes on to c_2's delete call for the emitted value.
        return (fallbackValue != null ? Observable.just(fallbackValue) : onError).flatMap((Function) new c_2(this));
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        if (listener != null) {
            int i = this.httpStatus;
            // Only a 412 status makes the listener fetch cached data, with false as the second
            // argument; other statuses request nothing from it.
            if (i == 412) {
                this.listener.fetchCached(this.request, false);
            } else {
                this.listener.getClass();
            }
        }
    }
}
