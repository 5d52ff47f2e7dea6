/*
 * Mirrors focus onto selection: the stored image view is selected while the listened view has
 * focus and unselected when it loses focus.
 */
package gaming.ui.profile;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class SelectionFocusListener implements View.OnFocusChangeListener
{
	public final AppCompatImageView view;

	public SelectionFocusListener(AppCompatImageView view)
	{
		this.view = view;
	}

	@Override
	public final void onFocusChange(View target, boolean hasFocus)
	{
		view.setSelected(hasFocus);
	}
}
