/*
 * Shared view contract for showing and hiding progress, and for showing an error with a retry
 * option.
 */
package app.mvp.view;

public interface ProgressView {
    void hideProgress();

    void showError(String errorMessage, boolean canRetry);

    void showProgress();
}
