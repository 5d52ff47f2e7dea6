/*
 * Abstract base for a recording row binding: it holds the row's views, passed in a fixed parameter
 * order, plus the bound Item and the RecordingListViewModel state that subclasses read when they
 * apply values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vellaro.RecordingListViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.raltetro.npvr.model.Item;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

public abstract class RecordingItemBinding3 extends androidx.databinding.ViewDataBinding
{

    public final ChannelLogoView channelLogo;
    public final MaterialCheckBox checkBox;
    public final AppCompatImageView icon;
    public Item item;
    public RecordingListViewModel state;
    public final TextView subtitleView;
    public final AppCompatImageView thumbnail;
    public final TextView timeView;
    public final TextView titleView;

    /**
     * Callers must pass the views in this order; the two AppCompatImageView parameters share a
     * type, so swapping icon and thumbnail would compile and bind the wrong views.
     */
    public RecordingItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, ChannelLogoView channelLogoView, MaterialCheckBox materialCheckBox, AppCompatImageView iconImage, AppCompatImageView thumbnailImage, 
            TextView titleText, TextView subtitleText, TextView timeText)
    {
        super(2, view, bindingComponent);
        channelLogo = channelLogoView;
        checkBox = materialCheckBox;
        icon = iconImage;
        thumbnail = thumbnailImage;
        titleView = titleText;
        subtitleView = subtitleText;
        timeView = timeText;
    }
}
