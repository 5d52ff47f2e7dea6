package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import app.player2.PlayerData;

import s3.f_2;
import s3.m_2;

/**
 * Abstract holder. item is a public field with no setter declared here.
 */
public abstract class RelativeBinding extends m_2 {
    public final RelativeLayout container;

    public PlayerData item;

    public RelativeBinding(f_2 bindingComponent, View view, RelativeLayout relativeLayout) {
        super(1, view, bindingComponent);
        this.container = relativeLayout;
    }
}
