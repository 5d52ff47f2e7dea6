/*
 * Watches focus across the whole view tree and clears the tab layout's selection once focus leaves
 * the layout. Nothing happens while no tab is selected. When a tab is selected and no child of the
 * layout holds focus, selectTab(null, true) deselects it.
 */
package app.content2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alrelio.raltetro.ui.common.TvTabLayout;
import com.alrelio.raltetro.ui.home.HubsActivity;

import app.hubs.HubsListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TabFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener
{
	public final TvTabLayout tabLayout;

	public TabFocusListener(TvTabLayout tabLayout)
	{
		this.tabLayout = tabLayout;
	}

	@Override
	public final void onGlobalFocusChanged(View oldFocus, View newFocus)
	{
		CopyOnWriteArrayList<HubsListener> listeners;
		listeners = HubsActivity.listeners;
		TvTabLayout tabLayout = this.tabLayout;
		if(tabLayout.getSelectedTabPosition() < 0)
		{
			return;
		}

		if(tabLayout.getFocusedChild() == null)
		{
			tabLayout.selectTab(null, true);
		}
	}
}
