package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrelio.raltetro.base.data.model.LanguageIsoOption;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The option row layout's binding: its icon and label views and the language option they show.
 */
public abstract class BaseOptionBinding extends ViewDataBinding {

    public LanguageIsoOption item;
    public final ImageView imageView;
    public final TextView textView;

    public BaseOptionBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, TextView textView) {
        super(1, root, bindingComponent);
        this.imageView = imageView;
        this.textView = textView;
    }
}
