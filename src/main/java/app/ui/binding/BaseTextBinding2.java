/*
 * Abstract binding base holding one non-null TextView and a nullable PlayerData textItem that
 * stays null until assigned; the constructor sets only the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player2.PlayerData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding2 extends ViewDataBinding {

    // fields
    @NonNull
    public final TextView textView;
    @Nullable
    public PlayerData textItem;

    // constructor
    public BaseTextBinding2(DataBindingComponent component, View view, TextView textView) {
        super(1, view, component);
        this.textView = textView;
    }
}
