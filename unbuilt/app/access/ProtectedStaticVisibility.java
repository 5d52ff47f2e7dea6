/*
 * Defines one shared visibility value named protected_static and flagged as public API; it renders
 * as protected with an inline marker, and its c() returns h1_2.g_2.c.
 */
package app.access;

import nt.h1_2;
import nt.i1_2;

public final class ProtectedStaticVisibility extends i1_2 {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(final String name, final boolean isPublicAPI) {
        super(name, isPublicAPI);
    }

    @Override
    public final String b() {
        // The text keeps the keyword protected and puts the static qualifier inside a block
        // comment, so it still reads as valid Java.
        return "protected/*protected static*/";
    }

    @Override
    public final i1_2 c() {
        return h1_2.g_2.c;
    }
}
