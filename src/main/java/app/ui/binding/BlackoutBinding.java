/*
 * Binding for a blackout layout that tracks dirty bits but applies no values to views. setVariable
 * accepts a PlayerData (id 26) and a TileViews handler (id 12) without storing them. A field 0
 * change in observed slot 0 sets bit 1, invalidateAll sets bit 4, and executeBindings only clears
 * the bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import app.content.TileViews;
import app.player2.PlayerData;
import app.resources11.ResourceIds;

public final class BlackoutBinding extends BaseBlackoutBinding {
    /**
     * Maps the three blackout view ids to binding indices 1 to 3.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts at 0, unlike the tile bindings, so hasPendingBindings() reports false until invalidateAll() or w() sets a bit.
     */
    public long mDirtyFlags;

    static {
        VIEWS_WITH_IDS.put(ResourceIds.blackout_logo, 1);
        VIEWS_WITH_IDS.put(ResourceIds.blackout_title, 2);
        VIEWS_WITH_IDS.put(ResourceIds.blackout_message, 3);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (26 == variableId) {
            // only type-checks the variable
            PlayerData playerData = (PlayerData) variable;
            return true;
        }
        if (12 == variableId) {
            // only type-checks the variable
            TileViews handler = (TileViews) variable;
            return true;
        }
        // Unknown variable ids return false, which tells the caller this layout does not use the
        // variable.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        // The lock is released before returning. Any nonzero bit counts as pending, for example 4
        // after invalidateAll().
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // Schedules executeBindings(), which here only clears the bits again.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            // only type-checks the changed object
            PlayerData playerData = (PlayerData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    public BlackoutBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
