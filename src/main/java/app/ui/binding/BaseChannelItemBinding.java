package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrelio.raltetro.ui.common.ChannelLogoView;

/**
 * Common base of the tile and row bindings that show an image (or channel logo) and a title:
 * ChannelItemBinding and ChannelTileBinding2 (logo, image, title), TileExtrasBinding2 (image,
 * progress bar, title) and DeviceItemBinding (image, layout, title, subtitle). Each constructor keeps
 * the views under the names its bindings read them by; the bound variables are kept here untyped and
 * cast by each binding.
 */
public abstract class BaseChannelItemBinding extends ViewDataBinding {
    public View channelLogo;
    public View logoView;
    public View imageView;
    public View iconView;
    public View progressBar;
    public TextView titleView;
    public TextView titleText;
    public LinearLayout layout;
    public View subtitleView;

    public Object item;
    public Object handler;
    public Object mTileData;
    public Object mHandler;
    public Object device;

    /** Channel logo, image and title (ChannelItemBinding, ChannelTileBinding2). */
    protected BaseChannelItemBinding(View root, ChannelLogoView logo, View image, TextView title,
                                     DataBindingComponent bindingComponent) {
        super(1, root, bindingComponent);
        this.channelLogo = logo;
        this.logoView = logo;
        this.imageView = image;
        this.iconView = image;
        this.titleView = title;
    }

    /** Image, progress bar and title (TileExtrasBinding2). */
    protected BaseChannelItemBinding(View root, ImageView image, ProgressBar progress, TextView title,
                                     DataBindingComponent bindingComponent) {
        super(1, root, bindingComponent);
        this.imageView = image;
        this.progressBar = progress;
        this.titleText = title;
    }

    /** Image, layout, title and subtitle (DeviceItemBinding). */
    protected BaseChannelItemBinding(DataBindingComponent bindingComponent, View root, ImageView image,
                                     LinearLayout layout, TextView title, TextView subtitle) {
        super(1, root, bindingComponent);
        this.imageView = image;
        this.layout = layout;
        this.titleView = title;
        this.subtitleView = subtitle;
    }
}
