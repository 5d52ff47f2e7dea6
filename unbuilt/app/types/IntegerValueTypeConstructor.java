/*
 * Implements w0_2 with constant answers that read no state. The parameter list is the shared
 * v_2.a, the other lookups give null or false, k throws a NullPointerException on every call, and
 * the string form never changes.
 */
package app.types;

import dv.w0_2;

import readonly.v_2;

import java.util.Collection;
import java.util.List;

import kt.j_2;

import nt.h_2;
import nt.z0_2;

public final class IntegerValueTypeConstructor implements w0_2 {

    @Override
    public final Collection<dv.z_2> d() {
        return null;
    }

    @Override
    public final List<z0_2> getParameters() {
        return v_2.a;
    }

    @Override
    public final j_2 k() {
        throw null;
    }

    @Override
    public final h_2 l() {
        return null;
    }

    @Override
    public final boolean m() {
        return false;
    }

    @Override
    public final String toString() {
        return "IntegerValueType(0)";
    }
}
