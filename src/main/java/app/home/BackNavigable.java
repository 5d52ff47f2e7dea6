/*
 * Reports whether going back is possible and handles a back press.
 */
package app.home;

public interface BackNavigable {
    boolean canGoBack();

    void onBackPressed();
}
