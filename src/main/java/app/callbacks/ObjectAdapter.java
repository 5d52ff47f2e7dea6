package app.callbacks;

import android.text.TextUtils;

import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;



import personaldata.PersonalDataCreateTask;

/**
 * Each method casts target to its own expected type; calling a method that does not match the
 * wrapped object throws ClassCastException.
 */
public final class ObjectAdapter implements Function {
    public final Object target;

    public ObjectAdapter(final Object target) {
        this.target = target;
    }

    @Override
    public Object apply(final Object o) {
        final PersonalDataCreateTask task = (PersonalDataCreateTask) target;
        final Response response = (Response) o;
        final okhttp3.Response raw = response.raw();
        // When the call succeeded, a non-empty "ETag" header is returned; otherwise the HTTP code is
        // stored as errorCode. All other paths return null.
        if (raw.isSuccessful()) {
            final String etag = raw.headers().get("ETag");
            if (!TextUtils.isEmpty(etag)) {
                return etag;
            }
        } else {
            task.errorCode = raw.code();
        }
        return null;
    }
}
