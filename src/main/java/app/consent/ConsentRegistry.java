/*
 * Holds one shared, insertion-ordered map, made empty at class load; this class itself adds no
 * entries.
 */
package app.consent;

import java.util.LinkedHashMap;

public final class ConsentRegistry {
    public static final LinkedHashMap entries;
    static {
        entries = new LinkedHashMap<>();
    }
}
