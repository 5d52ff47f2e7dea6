package app.callbacks;

import android.text.TextUtils;

import async.TaskSupplier;

import com.google.gson.internal.ObjectConstructor;

import io.reactivex.rxjava3.functions.Function;

import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import retrofit2.Response;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;


import personaldata.PersonalDataCreateTask;

import reflection.ReflectionUtils;

import app.di.Deferred;
import app.di.TokenListener;

/**
 * Each method casts target to its own expected type; calling a method that does not match the
 * wrapped object throws ClassCastException.
 */
public final class ObjectAdapter implements BreadcrumbSource, ObjectConstructor, TokenListener, Function {
    public final Object target;

    public ObjectAdapter(final Object target) {
        this.target = target;
    }

    @Override
    public void enqueue(final BreadcrumbHandler listener) {
        final DeferredHandler deferredHandler = (DeferredHandler) target;
        // Same lock as DelegatingCallback.subscribe: a handler added under the default source
        // lands in pending before the swap and is replayed into the new source.
        synchronized (deferredHandler) {
            if (deferredHandler.listener instanceof DisabledBreadcrumbSource) {

                deferredHandler.pending.add(listener);
            }
            deferredHandler.listener.enqueue(listener);
        }
    }

    @Override
    public Object transform(final Object o) {
        final PersonalDataCreateTask task = (PersonalDataCreateTask) target;
        final Response response = (Response) o;
        final okhttp3.Response raw = response.raw;
        // When h() holds, a non-empty "ETag" from f is returned; otherwise d is stored as
        // statusCode. All other paths return null.
        if (raw.h()) {
            final String etag = raw.f.get("ETag");
            if (!TextUtils.isEmpty(etag)) {
                return etag;
            }
        } else {
            task.statusCode = raw.d;
        }
        return null;
    }

    @Override
    public Object construct() {
        try {
            return ((Constructor<?>) target).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(((Constructor<?>) target)) + "' with no args", e);
        } catch (InvocationTargetException e) {
            // The constructor's own exception becomes the cause, not the reflection wrapper.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(((Constructor<?>) target)) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    @Override
    public Object then(final Deferred task) throws Exception {
        return (Deferred) ((TaskSupplier) target).call();
    }
}
