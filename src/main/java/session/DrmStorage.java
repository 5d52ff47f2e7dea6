/*
 * Storage contract: OfflineLicense lookup by session ID, list validation, reset and close.
 */
package session;

import java.util.ArrayList;

public interface DrmStorage {
    OfflineLicense getSession(String sessionId);

    boolean validate(ArrayList items);

    void reset();

    void close();
}
