/*
 * Lets callers dismiss a view's dialog and ask whether it is showing.
 */
package app.content2;

public interface DialogStateView
{
	void dismissDialog();

	boolean isShowing();
}
