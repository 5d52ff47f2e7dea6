package com.melbero.cgxlib;

/**
 * The game library's drawables that its config dialog, manual and session notification load:
 * public static int fields copied from the app's R when this class is first loaded (not
 * compile-time constants), like the library's other resource holders.
 */
public final class DrawableRes {
    public static int cgxlib_gamepad_manual = com.alrelio.raltetro.R.drawable.cgxlib_gamepad_manual;
    public static int cgxlib_notification = com.alrelio.raltetro.R.drawable.cgxlib_notification;
    public static int cgxlib_round_button_focused = com.alrelio.raltetro.R.drawable.cgxlib_round_button_focused;
    public static int cgxlib_round_button_notfocused = com.alrelio.raltetro.R.drawable.cgxlib_round_button_notfocused;
}
