/*
 * On construction, asks every builder in the shared static list for a repository and keeps each
 * one it gets. A builder that throws is logged and skipped, so one failing builder does not stop
 * the rest. It also exposes a read-only event flow.
 */
package app.companion;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class RepositoryRegistry {
    /**
     * Shared by all instances. Builders must be added before a registry is constructed, because
     * each registry reads the list once.
     */
    public static final ArrayList<RepositoryBuilder> registeredBuilders = new ArrayList<>();
    /** Makes the device choice of the game starts: one for the app, kept from start to start. */
    public static final DeviceRepositoryImpl.Factory factory = DeviceRepositoryImpl.Companion.getFactory();
    public final kotlinx.coroutines.flow.SharedFlow state;
    /**
     * Keeps the order of registeredBuilders, minus builders that threw or returned null. It is
     * empty when none succeeded.
     */
    public final ArrayList repositories;

    public RepositoryRegistry(Context context) {
        Object repository;
        MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(0, 2, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
        this.state = FlowKt.asSharedFlow(flow);
        ArrayList arrayList = new ArrayList();
        Iterator it = registeredBuilders.iterator();
        while (it.hasNext()) {
            RepositoryBuilder repositoryBuilder = (RepositoryBuilder) it.next();
            try {
                // Only Exception is caught, so an Error from build still escapes the constructor.
                repository = repositoryBuilder.build();
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e, "Failed to build repository of " + repositoryBuilder);
                repository = null;
            }
            // A builder returning null adds nothing, the same as one that threw.
            if (repository != null) {
                arrayList.add(repository);
            }
        }
        this.repositories = arrayList;
    }
}
