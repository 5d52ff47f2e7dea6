package personaldata2;

import android.text.TextUtils;

import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

/**
 * Maps the personal data response of a PersonalDataCacheTask to the "ETag" header that the
 * following delete call must match. A failed call stores its HTTP code on the task as httpStatus;
 * it and an answer without an ETag give null, which ends the stream with an error.
 */
public final class PersonalDataEtagMapper implements Function {
    public final PersonalDataCacheTask task;

    public PersonalDataEtagMapper(final PersonalDataCacheTask task) {
        this.task = task;
    }

    @Override
    public Object apply(final Object o) {
        final okhttp3.Response raw = ((Response) o).raw();
        if (raw.isSuccessful()) {
            final String etag = raw.headers().get("ETag");
            if (!TextUtils.isEmpty(etag)) {
                return etag;
            }
        } else {
            task.httpStatus = raw.code();
        }
        return null;
    }
}
