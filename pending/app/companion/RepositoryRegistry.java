package app.companion;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import vv.n0_2;
import kotlinx.coroutines.flow.MutableSharedFlow;
import vv.t0_2;

public final class RepositoryRegistry {
    /**
     * Shared by every instance; builders must be added before a registry is constructed, because
     * the list is read only then.
     */
    public static final ArrayList<RepositoryBuilder> registeredBuilders = new ArrayList<>();
    public final n0_2 state;
    public final ArrayList repositories;

    public RepositoryRegistry(Context context) {
        Object repository;
        MutableSharedFlow flow = t0_2.b(2, uv.a_2.DROP_OLDEST);
        this.state = new n0_2<>(flow);
        ArrayList arrayList = new ArrayList();
        Iterator it = registeredBuilders.iterator();
        while (it.hasNext()) {
            RepositoryBuilder repositoryBuilder = (RepositoryBuilder) it.next();
            // A builder that throws is logged and skipped, so one failure never stops the others;
            // null results are left out.
            try {
                repository = repositoryBuilder.build();
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e, "Failed to build repository of " + repositoryBuilder);
                repository = null;
            }
            if (repository != null) {
                arrayList.add(repository);
            }
        }
        this.repositories = arrayList;
    }
}
