/*
 * Abstract data-binding base for a title and subtitle pair split by a separator view, exposing a
 * PlaybackViewModel model variable for subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.player3.PlaybackViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public final View separator;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    public PlaybackViewModel model;

    /**
     * The first text view becomes titleText and the second subtitleText, unlike the field order
     * above.
     */
    public TextPairBinding(DataBindingComponent bindingComponent, View view, View view2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(3, view, bindingComponent);
        this.separator = view2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }
}
