package com.telvanex.voplayer;

/**
 * The ad banner's state: the host it reports to and the last rectangles AdBannerLayout gave the
 * video and the banner strip, so a relayout is told only when they change.
 */
public final class BannerState {
    public Object host = null;
    public LayoutRect layoutRect = null;

    public static final class LayoutRect {
        public int adViewHeight;
        public int adViewWidth;
        public int adViewTop;
        public int adViewLeft;
        public int adImageHeight;
        public int adImageWidth;
        public int adImageTop;
        public int adImageLeft;
    }
}
