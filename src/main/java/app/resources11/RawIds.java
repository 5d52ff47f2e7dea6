/*
 * Holds raw resource ids as public static int fields. Because they are not final, they cannot be
 * switch case labels, and a reassignment anywhere changes what every later reader sees.
 */
package app.resources11;

/** Raw resource IDs */
public final class RawIds {
    /**
     * The numbers have gaps between entries, so code must not step from one raw id to the next by
     * adding to it; refer to each field by name.
     */
    public static int app_startup_animation = 2132017153;
    public static int firebase_common_keep = 2132017157;
    public static int firebase_crashlytics_keep = 2132017158;
    public static int isrg_root_x1 = 2132017165;
    public static int isrg_root_x2 = 2132017166;
    public static int keystore = 2132017168;
    public static int lb_voice_failure = 2132017169;
    public static int lb_voice_no_input = 2132017170;
    public static int lb_voice_open = 2132017171;
    public static int lb_voice_success = 2132017172;
    public static int lets_encrypt_e1 = 2132017173;
    public static int lets_encrypt_e5 = 2132017174;
    public static int lets_encrypt_e6 = 2132017175;
    public static int lets_encrypt_r10 = 2132017176;
    public static int lets_encrypt_r11 = 2132017177;
    public static int lets_encrypt_r3 = 2132017178;
}
