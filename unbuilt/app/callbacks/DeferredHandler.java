package app.callbacks;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import app.ui3.CommonUtils;

import events.BundleConsumer;

import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import com.google.firebase.inject.Deferred;

import java.util.ArrayList;

import providers.OptionalValue;

/**
 * Holds the current handler source and bundle consumer. Handlers registered while the default
 * source is in place are kept in {@link #pending}, so that they can be moved to the source that is
 * installed once a connector becomes available.
 */
public final class DeferredHandler {

    /**
     * Both swapped fields are volatile so reads outside the lock see the replacement.
     */
    public volatile BreadcrumbSource listener;
    public final ArrayList<BreadcrumbHandler> pending;
    public volatile BundleConsumer state;

    /**
     * Fields are set before the callback is handed out, since its subscribe reads listener and
     * pending and replaces listener and state.
     */
    public DeferredHandler(final Deferred<AnalyticsConnector> yBroker) {
        this.listener = new DisabledBreadcrumbSource();
        this.pending = new ArrayList<>();
        this.state = new CommonUtils(6);
        final DelegatingCallback callback = new DelegatingCallback(0, this);
        ((OptionalValue) yBroker).whenAvailable(callback);
    }
}
