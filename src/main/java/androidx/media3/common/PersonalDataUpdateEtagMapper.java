package androidx.media3.common;

import android.text.TextUtils;

import app.personaldata.PersonalDataUpdateTask;

import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

/**
 * The mapping of the personal-data update's send response (WrappedCallback hands it the task): a
 * successful response gives its non-empty "ETag", which PersonalDataUpdateTask.onSuccess stores; a
 * failed one leaves its HTTP code in the task's index, which DelegatingCallback's retry test reads
 * (409, 412). As with the create task's ObjectAdapter, every other path gives null.
 */
public final class PersonalDataUpdateEtagMapper implements Function<Response<?>, Object> {
    public final PersonalDataUpdateTask task;

    public PersonalDataUpdateEtagMapper(PersonalDataUpdateTask task) {
        this.task = task;
    }

    @Override
    public Object apply(Response<?> response) {
        okhttp3.Response raw = response.raw();
        if (raw.isSuccessful()) {
            String etag = raw.headers().get("ETag");
            if (!TextUtils.isEmpty(etag)) {
                return etag;
            }
        } else {
            task.index = raw.code();
        }
        return null;
    }
}
