/*
 * Returns the grid view item spacing dimension resource id, boxed, on each invoke.
 */
package layout.sizes;

import com.alrelio.raltetro.R;

public final class GridViewItemSpacingSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return R.dimen.grid_view_item_spacing;
    }
}
