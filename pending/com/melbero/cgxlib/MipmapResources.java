package com.melbero.cgxlib;

/** @noinspection ALL*/
public final class MipmapResources {
    /**
     * Launcher icon IDs from the app's R, copied at class initialization.
     */
    public static int ic_launcher =
            com.alrelio.raltetro.R.mipmap.ic_launcher;

    public static int ic_launcher_banner =
            com.alrelio.raltetro.R.mipmap.ic_launcher_banner;

    public static int ic_launcher_round =
            com.alrelio.raltetro.R.mipmap.ic_launcher_round;


}
