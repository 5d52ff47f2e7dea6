/*
 * Base class for bindings that expose one logo view, plus untyped handler and item slots that
 * subclasses fill and cast to their own types.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alrelio.raltetro.ui.common.ChannelLogoView;

public abstract class BaseLogoBinding extends androidx.databinding.ViewDataBinding {
    public Object handler;
    public Object item;
    public final View logoView;

    /**
     * Passes 1 as the observable field count, which subclasses need for their
     * updateRegistration(0, ...) calls. The ChannelLogoView constructor passes 0, so it reserves
     * no slot.
     */
    public BaseLogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatImageView logoView) {
        super(1, root, bindingComponent);
        this.logoView = logoView;
    }

    public BaseLogoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ChannelLogoView logoView) {
        super(0, root, bindingComponent);
        this.logoView = logoView;
    }
}
