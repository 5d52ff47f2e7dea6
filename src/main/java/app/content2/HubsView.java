/*
 * Contract for the hubs screen view: showing and hiding progress, displaying messages, and access
 * to a fragment.
 */
package app.content2;

public interface HubsView
{
	void showProgress();

	void hideProgress();

	void setProgressVisible(boolean visible);

	void showMessage(String message, String title, boolean dismissAfterMillis);

	androidx.fragment.app.Fragment getSupportFragmentManager2();

	/** Shows an error message, without a title. */
	default void showError(String message) {
		showMessage(message, null, false);
	}
}
