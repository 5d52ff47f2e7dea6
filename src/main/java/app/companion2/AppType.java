/*
 * Enum of two app kinds, each holding a string equal to its constant name. $ENTRIES wraps values()
 * as an entries list.
 */
package app.companion2;

import app.ui.units.TimeHashes;

public enum AppType {
    WEB_APP("WEB_APP"),
    INSTALLED_APP("INSTALLED_APP");

    private static final kotlin.enums.EnumEntries<AppType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String type;

    AppType(String type) {
        this.type = type;
    }
}
