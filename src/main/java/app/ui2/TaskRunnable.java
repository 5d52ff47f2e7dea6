/*
 * Runs one of four UI updates, chosen by kind. Kind 0 sets a favourite icon from a channel
 * operation, kind 1 shows or hides a channel logo, kind 2 replaces a hubs view's progress with a
 * message, and any other kind dispatches an event payload. target and argument must have the types
 * that their kind casts to, or run throws.
 */
package app.ui2;

import android.view.View;

import app.content2.HubsView;
import app.events.Event;
import app.events.EventPayload;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.channellist.tv.custom.CustomAppCompatImageView;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

/**
 * Runnable that performs one of several small tasks, selected by its kind.
 */
public final class TaskRunnable implements Runnable
{
    public final Object target;
    public final Object argument;
    public final int kind;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch(this.kind){
            case 1:
                Channel channel = (Channel) this.target;
                ChannelLogoView logo = (ChannelLogoView) this.argument;

                // A null channel hides the logo with GONE, but the logo view itself must not be
                // null.
                if ( channel != null ) {
                    logo.setVisibility(View.VISIBLE);
                    logo.setChannel(channel);
                }
                else {
                    logo.setVisibility(View.GONE);
                }
                return;
            case 2:
                HubsView This = (HubsView) this.target;
                String message = (String) this.argument;

                // The progress indicator is hidden before the message appears.
                This.hideProgress();
                This.showMessage(message, null, true);
                return;
            case 0:
                ((CustomAppCompatImageView) this.target).setFavourite(((ChannelOperation)this.argument).getFavourite());
                return;
            // Every unlisted kind falls through to event dispatch, including negative values.
            default:
                ((Event) this.target).dispatch((EventPayload) this.argument);
        }
    }
}
