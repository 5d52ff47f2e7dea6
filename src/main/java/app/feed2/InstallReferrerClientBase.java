package app.feed2;

/**
 * The base of the install-referrer client (a copy of the Play Install Referrer library's client):
 * it holds nothing; the client passes the value 0 up to it.
 */
public abstract class InstallReferrerClientBase {
    public InstallReferrerClientBase(int unused) {
    }
}
