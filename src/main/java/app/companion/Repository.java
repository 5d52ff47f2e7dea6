/*
 * Contract for a repository that reports connection state, current session and extras, with
 * onCleared for releasing it.
 */
package app.companion;

import java.util.Map;

public interface Repository {
    Object getConnectionState();

    Object getCurrentSession();

    Map<String, Object> getExtras();

    boolean isConnected();

    void onCleared();
}
