/*
 * Builds a list of size-and-frame-rate points for what a codec's video capabilities can sustain at
 * a fixed set of common resolutions. On Android Q and later it creates platform PerformancePoint
 * objects through reflection, caching the class, constructor and covers method in static fields
 * shared by all calls. It then asks whether any supported point covers each candidate. If that
 * path fails, or on older releases, it queries areSizeAndRateSupported instead. Both paths find
 * each size's highest rate by doubling and then bisecting, and keep only the points where the rate
 * drops.
 */
package com.telvanex.voplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Vector;

public final class PerformancePoint {

    private int width;
    private int height;
    private int frameRate;
    /**
     * Filled lazily on the first Q+ call and reused afterwards; isCoveredByAny depends on
     * coversMethod having been set.
     */
    public static Class performancePointClass;
    public static Constructor performancePointConstructor;
    public static Method coversMethod;

    //constructors
    public PerformancePoint(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    /**
     * Returns null when neither path yields a point, but the Q+ path can return an empty list when
     * the smallest size is not covered at all.
     */
    public static Vector getPerformancePoints(MediaCodecInfo.VideoCapabilities vCaps) {
        // Common sizes
        int[][] commonSizes = {{720, 480}, {720, 576}, {1280, 720}, {1920, 1080}, {3840, 2160}, {4096, 2160}, {7680, 4320}};

        if (vCaps == null) throw new IllegalArgumentException();

        Vector<PerformancePoint> performanceList = null;

        // From Android Q
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            // getSupportedPerformancePoints reflection
            performanceList = new Vector<>();
            try {
                if (performancePointClass == null)
                    performancePointClass = Class.forName("android.media.MediaCodecInfo$VideoCapabilities$PerformancePoint");
                if (performancePointConstructor == null) //constructor(int, int, int)
                    performancePointConstructor = performancePointClass.getConstructor(new Class[]{int.class, int.class, int.class});
                if (coversMethod == null) //covers(PerformancePoint)
                    coversMethod = performancePointClass.getMethod("covers", new Class[]{performancePointClass});
            } catch (Exception error) {
                error.printStackTrace();
                // A null list here routes control to the areSizeAndRateSupported path below.
                performanceList = null;
            }
            if (performanceList != null) {
                Object[] preDefSets = null;
                try {
                    Object pp0 = MediaCodecInfo.VideoCapabilities.class.getMethod("getSupportedPerformancePoints", null).invoke(vCaps, null);
                    // A null result or any reflection failure leaves preDefSets null, which also
                    // selects the fallback.
                    preDefSets = (Object[]) pp0.getClass().getMethod("toArray", null).invoke(pp0, null);
                } catch (Exception error) {
                    // no supported performance points available
                }
                if (null == preDefSets) performanceList = null;
                else { // preDefSets.length = number of PerformancePoint
                    PerformancePoint performancePrec = null;
                    for (int[] size : commonSizes) { // find out PerformancePoint in increasing resolution sizes order
                        int w = size[0];
                        int h = size[1];
                        Object pp = null;
                        int fr = 24, previousFRTested = 0;
                        // Doubles the rate from 24 while it is covered; if 24 and 48 pass and 96
                        // fails, the bracket becomes 48 to 96.
                        while (true) { // try fr = 24, 48, 96, 192, ...
                            try {
                                pp = performancePointConstructor.newInstance(w, h, fr);
                            } catch (Exception exc) {
                                pp = null;
                            }
                            if (isCoveredByAny(preDefSets, pp)) {
                                previousFRTested = fr;
                                fr = fr * 2;
                            } else break; // exit loop soon as !ok
                        }
                        int min = previousFRTested, max = fr;
                        // Bisects the bracket, keeping min covered and max not covered, so min
                        // ends as the largest covered integer rate, such as 60 inside 48..96. If
                        // even 24 fails, it searches 0..24, and min stays 0 only when no rate of 1
                        // or more is covered.
                        while (max - min > 1) { // calculates max frameRate by a dichotomy search
                            int middle = (max + min) / 2;
                            try {
                                pp = performancePointConstructor.newInstance(w, h, middle);
                            } catch (Exception exc) {
                                pp = null;
                            }
                            if (isCoveredByAny(preDefSets, pp)) {
                                min = middle;
                            } else {
                                max = middle;
                            }
                        }
                        // stop at the first size that is not supported at all
                        if (min == 0) {
                            // Sizes are in ascending order, and later sizes are not tried once one
                            // fails here.
                            break;
                        }
                        // Equal or rising rates replace the held point, so each run of equal rates
                        // keeps its largest size. For example, 720x480@120, 1280x720@120,
                        // 1920x1080@60 records 1280x720@120 at the drop, then 1920x1080@60 after
                        // the loop.
                        PerformancePoint current = new PerformancePoint(w, h, min);
                        // keep the previous point only when the frame rate drops
                        if (performancePrec != null && current.frameRate < performancePrec.frameRate) {
                            performanceList.add(performancePrec);
                        }
                        performancePrec = current;
                    }
                    if (performancePrec != null) {
                        performanceList.add(performancePrec);
                    }
                }
            }
        }
        if (performanceList == null) { // Android < Q or PerformancePoint API unavailable: areSizeAndRateSupported
            Vector<PerformancePoint> sizeRateList = new Vector<>();
            PerformancePoint performancePrec = null;
            for (int[] size : commonSizes) { // find out PerformancePoint in increasing resolution sizes order
                int width = size[0];
                int height = size[1];
                // Rounds each dimension up to a multiple of 16 for the query, so 1080 becomes
                // 1088, while the stored point keeps the nominal size.
                int w = (width + 15) / 16 * 16;
                int h = (height + 15) / 16 * 16;
                int fr = 24, previousFRTested = 0;
                while (true) { // try fr = 24, 48, 96, 192, ...
                    if (vCaps.areSizeAndRateSupported(w, h, fr)) {
                        previousFRTested = fr;
                        fr = fr * 2;
                    } else break; // exit loop soon as !ok
                }
                int min = previousFRTested, max = fr;
                while (max - min > 1) { // calculates max frameRate by a dichotomy search
                    int middle = (max + min) / 2;
                    if (vCaps.areSizeAndRateSupported(w, h, middle)) {
                        min = middle;
                    } else {
                        max = middle;
                    }
                }
                int fr10 = min;
                // Unlike the Q+ path, an unsupported size is skipped and larger sizes are still
                // tried.
                if (fr10 != 0) {
                    // keep the previous point only when the frame rate drops
                    if (performancePrec != null && fr10 < performancePrec.frameRate) {
                        sizeRateList.add(performancePrec);
                    }
                    performancePrec = new PerformancePoint(width, height, fr10);
                }
            }
            if (performancePrec != null) {
                sizeRateList.add(performancePrec);
            }
            performanceList = sizeRateList.isEmpty() ? null : sizeRateList;
        }
        return performanceList;
    }


    /**
     * Throws on a null or empty name. Returns null when no codec matches the name
     * case-insensitively, when the matched codec lacks video/avc capabilities, or when no video
     * capabilities come back.
     */
    public static Vector getPerformancePointsForCodec(String codecName) {
        if (codecName == null || codecName.isEmpty()) {
            throw new IllegalArgumentException();
        }

        // Select H264 codecInfo
        MediaCodecInfo[] codecInfos = (new MediaCodecList(MediaCodecList.ALL_CODECS)).getCodecInfos();
        MediaCodecInfo.VideoCapabilities vCaps = null;
        // Only the first name match is examined, even when it has no video/avc support.
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (!codecName.equalsIgnoreCase(codecInfo.getName())) {
                continue;
            }
            try {
                vCaps = codecInfo.getCapabilitiesForType("video/avc")
                        .getVideoCapabilities();
            } catch (IllegalArgumentException exc) {
            }
            // stop at the first codec with a matching name
            break;
        }
        if (vCaps == null)
            return null;
        else
            return getPerformancePoints(vCaps);
    }

    /**
     * True when any supported point's covers accepts pp; any exception during the check, including
     * an unset coversMethod, counts as not covered.
     */
    public static boolean isCoveredByAny(Object[] preDefSets, Object pp) {
        try {
            for (Object preDefSet : preDefSets) {
                if (Boolean.TRUE.equals(PerformancePoint.coversMethod.invoke(preDefSet, pp)))
                    return true;
            }
        } catch (Exception exc) {
        }
        return false;
    }

    //equals
    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            // Requires the exact class and all three fields to match.
            if (PerformancePoint.class.equals(obj.getClass())) {
                PerformancePoint pp = (PerformancePoint) obj;
                if ((this.width == pp.width) && (this.height == pp.height) && (this.frameRate == pp.frameRate))
                    return true;
            }
        }
        return false;
    }

    //toString
    @Override
    public final String toString() {
        // Formats as, for example, (1920x1080@60).
        return ("(" + this.width + "x" + this.height + "@" + this.frameRate + ")");
    }
}
