/*
 * Fetches personal data for one request through the shared client, with retries decided by a
 * callback bound to this task. On each emitted string it stores that string in the manager's etags
 * map under the request's query, stores the request's JSON value by data type under the same key,
 * and clears the cache's entries. Failures are only logged.
 */
package app.personaldata;

import com.alrelio.raltetro.personaldata.network.PersonalDataClient;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;

import app.callbacks.DelegatingCallback;
import app.callbacks.WrappedCallback;
import io.reactivex.rxjava3.core.Observable;
import com.squareup.moshi.Moshi;
import app.events.Logger2;
import app.personaldata.sync.PersonalDataManager;
import app.personaldata.sync.RequestCache;

import interactors.Interactor;


import org.jetbrains.annotations.NotNull;

public final class PersonalDataUpdateTask extends Interactor {

    public final PersonalDataRequest request;
    public final RequestCache callback;
    public final Moshi converter;

    public int index=-1;
    public String lastResult;

    public PersonalDataUpdateTask(PersonalDataRequest request, RequestCache callback) {
        super(2);
        this.request = request;
        this.callback = callback;

        // Used only in onNext to turn the request into its JSON value.
        converter = new Moshi.Builder().build();
    }

    @Override
    public final void onComplete() {
        //nothing
    }

    @NotNull
    @Override
    public final Observable<String> buildObservable() {
        // The client is called with a null second argument. A callback bound to this task merges
        // its result and sends it on, and the whole source is retried while the fallback's test holds.
        Observable source = PersonalDataClient.getInstance().getPersonalData(request, null)
                .flatMap(new WrappedCallback(5, this));
        DelegatingCallback fallback = new DelegatingCallback(7, this);
        return source.retry(fallback);
    }

    @Override
    public final void onNext(Object data) {
        // Emitted items must be strings, or this cast throws.
        String result = (String) data;


        // Without a cache object nothing is stored, and the result is dropped.
        if( callback != null) {
            String key = request.getQuery();
            Object datas = request.toJsonValue(converter);
            int type = request.getDataType();

            PersonalDataManager manager = PersonalDataManager.getInstance();
            // The etag is recorded under the query key before the data is stored under that same
            // key.
            manager.etags.put(key, result);
            manager.storeData(type, datas, key, false);
            // Pending cache entries are cleared only after the store succeeds without throwing.
            callback.entries.clear();
        }
    }

    @Override
    public final void onError(Throwable error) {
        if ( callback != null ) {
            // Errors are logged only when a cache is present; otherwise they are silently ignored.
            Logger2.instance.warn(error, "onUpdatePersonalDataError");
        }
    }
}
