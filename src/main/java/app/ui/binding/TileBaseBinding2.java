/*
 * Abstract base for data bindings that passes its constructor arguments to ViewDataBinding and
 * exposes a PlaybackViewModel in a public field.
 */
package app.ui.binding;

import android.view.View;

import app.player3.PlaybackViewModel;
import androidx.databinding.ViewDataBinding;

public abstract class TileBaseBinding2 extends ViewDataBinding
{
    public PlaybackViewModel component;
    
    public TileBaseBinding2(final int fieldCount, final View view, final Object bindingComponent) {
        super(fieldCount, view, bindingComponent);
    }
}
