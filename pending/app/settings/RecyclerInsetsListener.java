package app.settings;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerInsetsListener implements kotlin.jvm.functions.Function3 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Arguments must be a RecyclerView and an Insets; anything else throws ClassCastException.
        return BaseSettingsFragment.applyInsetsPadding((RecyclerView) p1, (Insets) p2);
    }
}
