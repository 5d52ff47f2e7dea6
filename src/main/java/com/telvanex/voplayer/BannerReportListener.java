/*
 * Click listener that updateLayout puts on the report button; a click dereferences the layout's
 * bannerState host, so both must be set.
 */
package com.telvanex.voplayer;

import android.view.View;

public final class BannerReportListener implements View.OnClickListener {
    public final AdBannerLayout layout;

    public BannerReportListener(AdBannerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.bannerState.host.getClass();
    }
}
