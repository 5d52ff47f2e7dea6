package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrelio.raltetro.ui.common.ChannelLogoView;

import app.content.TileViews;
import app.tile.TileDataWithScope;

/**
 * Base of the channel tile bindings. Their layouts hand it the root first and the component last:
 * either a channel logo, an image and a title (the channel item layouts, which name the image
 * iconView or imageView and the logo logoView or channelLogo), or an image, a progress bar and a
 * title (the tile with extras). It holds the layouts' variables, the tile (item or mTileData) and the
 * TileViews handler (handler or mHandler); the tile data is the one watched observable.
 */
public abstract class BaseChannelItemBinding extends androidx.databinding.ViewDataBinding {
    public final View logoView;
    public final View channelLogo;
    public final View iconView;
    public final View imageView;
    public final View progressBar;
    public final TextView titleView;
    public final TextView titleText;
    public TileDataWithScope item;
    public TileDataWithScope mTileData;
    public TileViews handler;
    public TileViews mHandler;

    protected BaseChannelItemBinding(View root, ChannelLogoView logoView, View imageView, TextView titleView,
            androidx.databinding.DataBindingComponent bindingComponent) {
        super(1, root, bindingComponent);
        this.logoView = logoView;
        this.channelLogo = logoView;
        this.iconView = imageView;
        this.imageView = imageView;
        this.progressBar = null;
        this.titleView = titleView;
        this.titleText = titleView;
    }

    protected BaseChannelItemBinding(View root, ImageView imageView, ProgressBar progressBar, TextView titleText,
            androidx.databinding.DataBindingComponent bindingComponent) {
        super(1, root, bindingComponent);
        this.logoView = null;
        this.channelLogo = null;
        this.iconView = imageView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleView = titleText;
        this.titleText = titleText;
    }
}
