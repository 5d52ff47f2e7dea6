/*
 * Presenter contract with an attach hook and a query for readiness.
 */
package app.content2;

public interface HubsPresenter
{
	void onAttach();

	boolean isReady();
}
