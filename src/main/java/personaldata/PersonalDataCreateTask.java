/*
 * Sends a create request for one piece of personal data and handles the reply. buildObservable
 * builds the query, posts it with the request body as JSON, and maps each emitted string through
 * ObjectAdapter. onNext saves that string as the etag for the request's query in
 * PersonalDataManager, then stores the request's data there. onError retries as an update on error
 * code 412 or 409, and otherwise logs. Both callbacks do nothing when no RequestCache was given.
 */
package personaldata;

import com.alrelio.raltetro.personaldata.network.PersonalDataClient;
import com.alrelio.raltetro.personaldata.network.PersonalDataRequest;
import com.alrelio.raltetro.personaldata.network.PersonalDataService;

import app.callbacks.ObjectAdapter;

import interactors.Interactor;

import io.reactivex.rxjava3.core.Observable;

import app.personaldata.sync.PersonalDataManager;
import app.personaldata.sync.RequestCache;

import app.personaldata.PersonalDataUpdateTask;

import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;

public final class PersonalDataCreateTask extends Interactor {
    public final RequestCache callback;
    public final String endpoint;
    /**
     * Starts at 0, which is neither 412 nor 409 and so takes the logging path in onError.
     */
    public int errorCode;
    public final PersonalDataRequest request;

    @Override
    public final void onComplete() {
    }

    public PersonalDataCreateTask(String str, PersonalDataRequest personalDataRequest, RequestCache requestCache) {
        super(2);
        this.request = personalDataRequest;
        this.endpoint = str;
        this.callback = requestCache;
    }

    @Override
    public final void onNext(Object obj) {
        String str = (String) obj;
        RequestCache requestCache = this.callback;
        if (requestCache != null) {
            PersonalDataRequest personalDataRequest = this.request;
            String query = personalDataRequest.getQuery();
            Object data = personalDataRequest.getData();
            int dataType = personalDataRequest.getDataType();
            PersonalDataManager instance = PersonalDataManager.getInstance();
            instance.etags.put(query, str);
            // The data is stored under the query with Boolean.FALSE, after the new etag is in
            // place.
            instance.storeData(dataType, data, query, Boolean.FALSE);
        }
    }

    @Override
    public final Observable<String> buildObservable() {
        Observable result;
        PersonalDataClient instance = PersonalDataClient.getInstance();
        PersonalDataRequest personalDataRequest = this.request;
        // Only a failure to build the query is turned into an error result.
        send: {
            String sendPersonalDataQuery;
            try {
                sendPersonalDataQuery = PersonalDataClient.sendPersonalDataQuery(personalDataRequest, "send");
            } catch (Exception e) {
                // The exception is returned as an error stream, so it reaches onError through the
                // subscription instead of being thrown by buildObservable.
                result = Observable.error(e);
                break send;
            }
            PersonalDataService personalDataService = instance.service;
            // The post goes to the endpoint given at construction, with the built query and the
            // request serialized through the client's Retrofit instance.
            result = personalDataService.postData(this.endpoint, sendPersonalDataQuery, personalDataRequest.toJsonValue(instance.retrofit));
        }
        // An error stream passes through the map unchanged, so only successful emissions are
        // adapted.
        return new ObservableMap<>(result, new ObjectAdapter(this));
    }

    @Override
    public final void onError(Throwable th) {
        RequestCache requestCache = this.callback;
        if (requestCache != null) {
            int i = this.errorCode;
            PersonalDataRequest personalDataRequest = this.request;
            // On 412 or 409 the same request and cache go to a PersonalDataUpdateTask. It is added
            // to the cache's CompositeDisposable so it is disposed along with the cache's other
            // tasks.
            if (i == 412 || i == 409) {
                Interactor<String> personalDataUpdateTask = new PersonalDataUpdateTask(personalDataRequest, requestCache);
                personalDataUpdateTask.execute();
                ((io.reactivex.rxjava3.disposables.CompositeDisposable) requestCache.snapshotValue).add(personalDataUpdateTask);
                return;
            }
            // Any other code is only logged, for example "error code=0" when errorCode was never
            // changed.
            String message = "onCreatePersonalDataError: query=" + personalDataRequest.getQuery() + ", error code=" + i + ", t=" + th;
            timber.log.Timber.Forest.d(message, new Object[0]);
        }
    }
}
