/*
 * Keeps a concurrent map seeded with language tags that each map to themselves, so looking up a
 * listed tag returns the same tag and an unlisted one returns null.
 */
package app.locale;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Lookup to map language tags to another language tag.
 **/

public final class LanguageTagAliases {
    public static final ConcurrentHashMap<String, String> ALIASES =
        new ConcurrentHashMap<String, String>(MapsKt.mapOf(
            new Pair<>("", ""),
            new Pair<>("qaa", "qaa"),
            new Pair<>("qad", "qad"),
            new Pair<>("qtz", "qtz"),
            new Pair<>("qahi", "qahi"),
            new Pair<>("und", "und")));
}
