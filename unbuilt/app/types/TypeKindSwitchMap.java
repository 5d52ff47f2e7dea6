/*
 * Builds, once at class load, a table from p_2 ordinals to switch case numbers; any constant not
 * set below stays 0.
 */
package app.types;

import app.types.p_2;

public final class TypeKindSwitchMap {
    public static final int[] $SwitchMap$ru$p_2;

    static {
        final int[] array = new int[p_2.values().length];
        try {
            array[p_2.COMMON_SUPER_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            array[p_2.INTERSECTION_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ru$p_2 = array;
    }
}
