package app.session;

import app.di.Deferred;

/**
 * fetchItems returns a Deferred rather than the string itself.
 */
public interface Session {
    String getToken();

    void refresh();

    Deferred<String> fetchItems();
}
