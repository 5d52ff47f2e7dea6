/*
 * Two queries for whether back and forward navigation are currently possible.
 */
package app.home;

public interface NavigationCallbacks {
    boolean canNavigateBack();

    boolean canNavigateForward();
}
