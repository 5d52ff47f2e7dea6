/*
 * Holds the view id for the tree's saved state registry owner.
 */
package app.savedstate;

public final class SavedStateIds {
    public static int view_tree_saved_state_registry_owner = 2131429190;
}
