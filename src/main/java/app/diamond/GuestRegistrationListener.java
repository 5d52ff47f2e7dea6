/*
 * Callback for guest registration that receives either a pair of credential strings or a bare
 * error signal.
 */
package app.diamond;

public interface GuestRegistrationListener {
    void onCredentials(String mac, String isp);
    void onError();
}
