/*
 * Abstract data-binding base for a layout with one ChannelLogoView, holding the channel and
 * visible variables whose setters are left to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelLogoBaseBinding extends ViewDataBinding {
    /**
     * Given once by the subclass constructor and never replaced.
     */
    public final ChannelLogoView logoView;

    public Channel channel;

    public Boolean visible;

    public ChannelLogoBaseBinding(DataBindingComponent bindingComponent, View view, ChannelLogoView channelLogoView) {
        super(0, view, bindingComponent);
        this.logoView = channelLogoView;
    }

    public abstract void setChannel(Channel channel);

    public abstract void setVisible(Boolean bool);
}
