package com.google.android.gms.internal.cast;

/**
 * Stand-in for a class of the unserved Google Cast library under its shortened name, as the
 * vendor DRM front names it: the cast details a DRM session may carry. The app calls no member.
 */
public final class p0_2 {
}
