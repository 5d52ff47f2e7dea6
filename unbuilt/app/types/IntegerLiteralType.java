/*
 * Extends b_2 with a list of types and keeps the module descriptor, which is also passed to the
 * superclass wrapped in an e0_2 built with 1.
 */
package app.types;

import java.util.List;

import nt.e0_2;

import app.types.b_2;
import app.types.g_2;

public final class IntegerLiteralType extends b_2 {
    public final dv.z_2 moduleDescriptor;

    public IntegerLiteralType(List<? extends g_2<?>> types, dv.z_2 moduleDescriptor) {
        super(types, new e0_2(1, moduleDescriptor));
        this.moduleDescriptor = moduleDescriptor;
    }
}
