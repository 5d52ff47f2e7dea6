package app.locale;

import tuples.Pair2;

import readonly.MapsKt;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Lookup to map language tags to another language tag.
 **/

public final class LanguageTagAliases {
    /**
     * Every entry maps a tag to itself. As a ConcurrentHashMap, it rejects null keys on lookup.
     */
    public static final ConcurrentHashMap<String, String> ALIASES =
        new ConcurrentHashMap<String, String>(MapsKt.mapOf(
            new Pair2<>("", ""),
            new Pair2<>("qaa", "qaa"),
            new Pair2<>("qad", "qad"),
            new Pair2<>("qtz", "qtz"),
            new Pair2<>("qahi", "qahi"),
            new Pair2<>("und", "und")));
}
