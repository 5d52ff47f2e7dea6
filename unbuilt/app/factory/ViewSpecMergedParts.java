package app.factory;

import com.google.android.gms.internal.cast.da_2;

import dv.z_2;

import gv.f_2;

/**
 * ViewSpec's shrinker-merged parts of other base classes: an abstract flow factory on dv/gv classes and
 * the kind-3 description of the Cast SDK's internal da_2, none of which exists in the tree.
 */
public abstract class ViewSpecMergedParts {
    public final int kind;

    public ViewSpecMergedParts(int i) {
        kind = i;
    }

    public abstract z_2 createFlow(f_2 input);

    @Override
    public String toString() {
        // Kind 3 may only be used by instances of da_2; any other class gets a ClassCastException
        // here.
        switch (kind) {
            case 3:
                // Kind 3 describes itself through its held value.
                return ((da_2) (Object) this).b.toString();
            default:
                return super.toString();
        }
    }
}
