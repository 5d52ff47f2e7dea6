/*
 * Abstract base for a data binding that shows a channel logo; it keeps the channel and a nullable
 * visibility flag, and a subclass applies both to logoView through the two setters.
 */
package app.ui.binding;

import android.view.View;

import com.alrelio.raltetro.base.data.model.Channel;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

public abstract class ChannelLogoBinding extends androidx.databinding.ViewDataBinding {

    public Channel channel;
    public Boolean visible;
    public final ChannelLogoView logoView;

    public ChannelLogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ChannelLogoView logoView) {
        // Zero observed local fields, so neither variable is watched for property changes.
        super(0, root, bindingComponent);
        this.logoView = logoView;
    }
    public abstract void setChannel(Channel Channel);

    public abstract void setVisible(Boolean Visible);
}
