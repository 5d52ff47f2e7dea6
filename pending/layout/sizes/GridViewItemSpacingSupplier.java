package layout.sizes;

import app.resources11.DimenRes;

public final class GridViewItemSpacingSupplier implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        // Returns this same DimenRes constant unchanged on every call.
        return DimenRes.grid_view_item_spacing;
    }
}
