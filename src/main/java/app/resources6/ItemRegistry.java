/*
 * Process-wide list of PlayerState entries shared through one static field; ArrayList is not
 * synchronized, so use from several threads needs outside locking.
 */
package app.resources6;

import java.util.ArrayList;

public final class ItemRegistry {
    public static final ArrayList<PlayerState> entries = new ArrayList<>();
}
