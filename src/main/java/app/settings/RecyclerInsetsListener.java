/*
 * Function2 adapter that applies window insets as padding to a RecyclerView using the static
 * BaseSettingsFragment helper.
 */
package app.settings;

import androidx.core.graphics.Insets;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerInsetsListener implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        BaseSettingsFragment.applyInsetsPadding((RecyclerView) p1, (Insets) p2);
        return kotlin.Unit.INSTANCE;
    }
}
