package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player2.PlayerData;
import s3.f_2;
import s3.m_2;

/**
 * Holds one text view. textItem starts null, and nothing in this class assigns it.
 */
public abstract class BaseTextBinding2 extends m_2 {

    // fields
    @NonNull
    public final TextView textView;
    @Nullable
    public PlayerData textItem;

    // constructor
    public BaseTextBinding2(f_2 component, View view, TextView textView) {
        super(1, view, component);
        this.textView = textView;
    }
}
