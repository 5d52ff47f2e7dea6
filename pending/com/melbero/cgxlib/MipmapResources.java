package com.melbero.cgxlib;

/** @noinspection ALL*/
public final class MipmapResources {
    /**
     * Launcher icon IDs from this package's R, copied at class initialization.
     */
    public static int ic_launcher =
            R.mipmap.ic_launcher;

    public static int ic_launcher_banner =
            R.mipmap.ic_launcher_banner;

    public static int ic_launcher_round =
            R.mipmap.ic_launcher_round;


}
