package com.melbero.cgxlib;

/**
 * The game library's view ids, as its config dialog reads them: public static int fields copied
 * from the app's R when this class is first loaded (not compile-time constants), like the
 * library's other resource holders (LayoutResources, ColorResources, MipmapResources).
 */
public final class IdRes {
    public static int cgxlib_btEditPad = com.alrelio.raltetro.R.id.cgxlib_btEditPad;
    public static int cgxlib_btQuit = com.alrelio.raltetro.R.id.cgxlib_btQuit;
    public static int cgxlib_btResume = com.alrelio.raltetro.R.id.cgxlib_btResume;
    public static int cgxlib_cbCam = com.alrelio.raltetro.R.id.cgxlib_cbCam;
    public static int cgxlib_cbMic = com.alrelio.raltetro.R.id.cgxlib_cbMic;
    public static int cgxlib_cbStatisticsVisible = com.alrelio.raltetro.R.id.cgxlib_cbStatisticsVisible;
    public static int cgxlib_ivPadManual = com.alrelio.raltetro.R.id.cgxlib_ivPadManual;
    public static int cgxlib_lPad = com.alrelio.raltetro.R.id.cgxlib_lPad;
    public static int cgxlib_sbMicVolume = com.alrelio.raltetro.R.id.cgxlib_sbMicVolume;
    public static int cgxlib_swPad = com.alrelio.raltetro.R.id.cgxlib_swPad;
    public static int cgxlib_tvInfos = com.alrelio.raltetro.R.id.cgxlib_tvInfos;
    public static int cgxlib_tvPad = com.alrelio.raltetro.R.id.cgxlib_tvPad;
}
