/*
 * Contract for anything that exposes the toolbar's logo view.
 */
package app.content2;

import com.alrelio.raltetro.ui.home.custom.ToolbarLogoView;

public interface ToolbarLogoProvider
{
	ToolbarLogoView getLogoView();
}
