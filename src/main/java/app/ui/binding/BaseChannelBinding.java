/*
 * Abstract base for a channel data binding: it holds a channel logo view and name and number text
 * views as final public fields, plus a nullable PlayerViewModel item that concrete subclasses fill
 * through setItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alrelio.raltetro.ui.common.ChannelLogoView;

import app.player2.PlayerViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseChannelBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final ChannelLogoView channelLogo;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView numberText;
    @Nullable
    public PlayerViewModel item;


    // constructor
    public BaseChannelBinding(DataBindingComponent component, View view, ChannelLogoView channelLogo, AppCompatTextView nameText, AppCompatTextView numberText) {
        super(1, view, component);
        this.channelLogo = channelLogo;
        this.nameText = nameText;
        this.numberText = numberText;
    }

    /**
     * Each concrete binding must supply this setter; the base class only declares the item field
     * it may fill.
     */
    public abstract void setItem(@Nullable PlayerViewModel item);
}
