/*
 * Receives InstallReferrerClient's numeric setup result and its disconnect notice.
 */
package app.installreferrer;

public interface ReferrerCallback {
    void onSetupFinished(int result);

    void onDisconnected();
}
