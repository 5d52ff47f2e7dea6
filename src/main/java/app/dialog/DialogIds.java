package app.dialog;

/**
 * Layout resource ids of the sign-in dialogs.
 */
public final class DialogIds {
    public static int idp_button_email = 0x7f0e0113;
}
