/*
 * Supplies a token, a refresh call, and a Task yielding a string.
 */
package app.session;

import com.google.android.gms.tasks.Task;

public interface Session {
    String getToken();

    void refresh();

    Task<String> fetchItems();
}
