/*
 * Abstract data-binding base for a recording list row. The constructor keeps the nine views it is
 * given in final fields: a channel logo, a check box, four image views, a linear layout and two
 * text views. The callbacks, item and presenter fields are not touched here and stay null until
 * other code assigns them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vellaro.DeleteRecordingsDialog;
import app.vellaro.RecordingListViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.alrelio.raltetro.npvr.model.Item;
import com.alrelio.raltetro.ui.common.ChannelLogoView;

public abstract class NpvrItemBinding2 extends androidx.databinding.ViewDataBinding {

    public final ChannelLogoView channelLogo;
    public final MaterialCheckBox checkBox;
    public DeleteRecordingsDialog callbacks;
    public Item item;
    public final AppCompatImageView icon;
    public RecordingListViewModel presenter;
    public final AppCompatImageView thumbnail;
    public final LinearLayout layout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView badgeIcon;

    public NpvrItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, ChannelLogoView channelLogo, MaterialCheckBox checkBox, AppCompatImageView icon, AppCompatImageView thumbnail, AppCompatImageView statusIcon, AppCompatImageView badgeIcon, LinearLayout layout, TextView titleView, TextView subtitleView) {
        // The base ViewDataBinding receives 3, the root view and the binding component; no tags
        // are cleared and no binding pass starts in this constructor.
        super(3, root, bindingComponent);
        this.channelLogo = channelLogo;
        this.checkBox = checkBox;
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.statusIcon = statusIcon;
        this.badgeIcon = badgeIcon;
        this.layout = layout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
