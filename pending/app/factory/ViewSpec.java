package app.factory;

import com.google.android.gms.internal.cast.da_2;

import dv.z_2;

import gv.f_2;

public abstract class ViewSpec {
    public final int kind;

    public ViewSpec(int i) {
        kind = i;
    }

    /**
     * Compares item contents once areItemsSame has matched the identity.
     */
    public abstract boolean areContentsSame(Object obj, Object obj2);

    public abstract boolean areItemsSame(Object obj, Object obj2);

    public abstract z_2 createFlow(f_2 input);

    /**
     * Returns null by default; subclasses override to supply text.
     */
    public String getSubtitle() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    @Override
    public String toString() {
        // Kind 3 may only be used by instances of da_2; any other class gets a ClassCastException
        // here.
        switch (kind) {
            case 3:
                // Kind 3 describes itself through its held value.
                return ((da_2) this).b.toString();
            default:
                return super.toString();
        }
    }
}
