/*
 * Contract for a view that reacts when the user goes back.
 */
package app.content2;

public interface BackActionView
{
	void onBack();
}
