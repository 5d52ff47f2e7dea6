package app.resources;

/**
 * The "menu" resources (filenames of XML menus without the .xml part).
 */

public final class MenuIds {

    /**
     * This lies above every layout value, so the menu and layout IDs never collide.
     */
    public static int expanded_controller_menu = 2131755010;

}
