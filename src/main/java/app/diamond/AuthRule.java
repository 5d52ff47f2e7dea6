/*
 * Contract for a rule that matches API suffixes and writes authentication into request builders.
 */
package app.diamond;

import okhttp3.Request;

public interface AuthRule {
    void applyAuth(Request.Builder requestBuilder) throws AuthUtils.AuthException;
    boolean matches(String apiSuffix);
    void refresh();
    void clear();
}
