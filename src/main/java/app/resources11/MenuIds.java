/*
 * Holds menu resource ids as public static int fields. They are not final, so they cannot serve as
 * switch case labels, and any code can reassign them.
 */
package app.resources11;

/** Menu resource IDs */
public final class MenuIds {
    public static int bottom_navigation_menu = 2131755008;
    public static int contextual_menu = 2131755009;
    public static int expanded_controller_menu = 2131755010;
    /**
     * The ids are not contiguous, so one id must not be derived from another by arithmetic.
     */
    public static int menu_card = 2131755012;
    public static int menu_home = 2131755013;
    public static int menu_more = 2131755014;
    public static int menu_npvr = 2131755015;
    public static int menu_player = 2131755016;
    public static int menu_search = 2131755017;
    public static int menu_selection_mode = 2131755018;
}
