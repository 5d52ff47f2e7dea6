/*
 * Picks one of four click actions by the selector set at construction and casts target to the
 * class that action expects, so a mismatched pair fails with ClassCastException. Selector 0 plays
 * the bar's current feed item, the default opens the favorite channels screen, and the other two
 * hand off to Didomi helpers.
 */
package app.card;

import android.content.Intent;
import android.view.View;

import app.diamond.DeviceSession;

import card.ButtonsBarPresenterImpl;
import card.ButtonsBarView2;

import com.alrelio.raltetro.ui.card.ButtonsBarView;
import com.alrelio.raltetro.ui.home.HubsActivity;
import com.alrelio.raltetro.ui.settings.channels.FavoriteChannelsActivity;

import io.didomi.sdk.a5_2;
import io.didomi.sdk.r1_2;
import io.didomi.sdk.z4_2;

public final class RouteClickListener implements View.OnClickListener {
    public final int selector;
    public final Object target;

    public RouteClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        Object target = this.target;
        switch (selector) {
            case 0:
                ButtonsBarPresenterImpl buttonsBarPresenterImpl = ((ButtonsBarView) target).presenter;
                ButtonsBarView2.ButtonsBarViewActions buttonsBarViewActions = buttonsBarPresenterImpl.view;
                // The presenter's view may be detached, and then the click does nothing instead of
                // playing.
                if (buttonsBarViewActions != null) {
                    buttonsBarViewActions.playFeedItem(buttonsBarPresenterImpl.getFeedItem(), buttonsBarPresenterImpl.playbackUrl);
                    return;
                }
                return;
            case 1:
                a5_2.S0((a5_2) target, view);
                return;
            case 2:
                z4_2.m((r1_2) target, view);
                return;
            default:
                HubsActivity hubsActivity = (HubsActivity) target;
                // When launchLoginIfGuest returns true, the click stops here. Only a false result
                // opens the favorite channels screen, started with the hubs activity as its
                // context.
                if (!DeviceSession.holder.getInstance(hubsActivity).launchLoginIfGuest(hubsActivity)) {
                    int defaultValue = FavoriteChannelsActivity.defaultValue;
                    hubsActivity.startActivity(new Intent(hubsActivity, FavoriteChannelsActivity.class));
                    return;
                }
                return;
        }
    }
}
