package com.melbero.cgxlib;

/**
 * The game library's styleable of its animated view (attributes auto_start and definition), copied
 * from the app's R when this class is first loaded, like the library's other resource holders.
 */
public final class CgxResourceIds {
    public static int[] CGXAnimateView = com.alrelio.raltetro.R.styleable.CGXAnimateView;
    public static int CGXAnimateView_auto_start = com.alrelio.raltetro.R.styleable.CGXAnimateView_auto_start;
    public static int CGXAnimateView_definition = com.alrelio.raltetro.R.styleable.CGXAnimateView_definition;
}
