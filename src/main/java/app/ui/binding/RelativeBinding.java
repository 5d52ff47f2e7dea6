/*
 * Abstract data-binding base for a layout rooted in a RelativeLayout, exposed as container, with a
 * PlayerData item variable for subclasses to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import app.player2.PlayerData;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeBinding extends ViewDataBinding {
    public final RelativeLayout container;

    public PlayerData item;

    public RelativeBinding(DataBindingComponent bindingComponent, View view, RelativeLayout relativeLayout) {
        super(1, view, bindingComponent);
        this.container = relativeLayout;
    }
}
