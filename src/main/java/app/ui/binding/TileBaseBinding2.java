package app.ui.binding;

import android.view.View;

import app.player3.PlaybackViewModel;
import binding.DataBinding;

/**
 * Base for bindings that hold a PlaybackViewModel component.
 */
public abstract class TileBaseBinding2 extends DataBinding
{
    public PlaybackViewModel component;
    
    public TileBaseBinding2(final int fieldCount, final View view, final Object bindingComponent) {
        super(fieldCount, view, bindingComponent);
    }
}
