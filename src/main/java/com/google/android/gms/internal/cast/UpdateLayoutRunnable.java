package com.google.android.gms.internal.cast;

import com.telvanex.voplayer.AdBannerLayout;

/**
 * The app's posted task under its shortened name in this library package: kind 1 lays out the
 * given AdBannerLayout again (video, banner strip and report button).
 */
public final class UpdateLayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public UpdateLayoutRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            AdBannerLayout.updateLayout((AdBannerLayout) target);
        }
    }
}
