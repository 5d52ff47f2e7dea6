/*
 * Serves three library interfaces from one stored target, and each method casts target to the type
 * it needs. enqueue routes breadcrumb handlers through a DeferredHandler, construct builds an
 * instance through a no-argument reflective Constructor, and then runs a TaskSupplier. The enqueue
 * path pairs with DelegatingCallbackMergedParts.subscribe, which replays the pending list into a
 * new listener under the same lock.
 */
package app.callbacks;

import async.TaskSupplier;

import com.google.gson.internal.ObjectConstructor;

import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import reflection.ReflectionUtils;

import app.di.Deferred;
import app.di.TokenListener;

/**
 * ObjectAdapter's shrinker-merged library kinds: the breadcrumb enqueue of Crashlytics' analytics proxy
 * (on DeferredHandler, set apart), Gson's no-args ObjectConstructor, and a task continuation on app.di
 * classes that exist nowhere. ObjectAdapter keeps its personal-data response mapping.
 */
public final class ObjectAdapterMergedParts implements BreadcrumbSource, ObjectConstructor, TokenListener {
    public final Object target;

    public ObjectAdapterMergedParts(final Object target) {
        this.target = target;
    }

    @Override
    public void enqueue(final BreadcrumbHandler listener) {
        final DeferredHandler deferredHandler = (DeferredHandler) target;
        synchronized (deferredHandler) {
            // While the listener is still a DisabledBreadcrumbSource, the handler is also kept in
            // pending so that subscribe can replay it later; the call to the current listener
            // happens either way.
            if (deferredHandler.listener instanceof DisabledBreadcrumbSource) {

                deferredHandler.pending.add(listener);
            }
            deferredHandler.listener.enqueue(listener);
        }
    }

    @Override
    public Object construct() {
        try {
            // Every failure is rethrown unchecked. For an InvocationTargetException the cause
            // passed on is the exception the constructor itself threw, not the reflective wrapper.
            return ((Constructor<?>) target).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(((Constructor<?>) target)) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.describe(((Constructor<?>) target)) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    @Override
    public Object then(final Deferred task) throws Exception {
        // Ignores the finished task and returns whatever the supplier's call yields, cast to
        // Deferred.
        return (Deferred) ((TaskSupplier) target).call();
    }
}
