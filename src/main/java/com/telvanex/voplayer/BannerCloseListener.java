/*
 * Click listener that updateLayout puts on the banner image; a click dereferences the layout's
 * bannerState host, so both must be set.
 */
package com.telvanex.voplayer;

import android.view.View;

public final class BannerCloseListener implements View.OnClickListener {
    public final AdBannerLayout layout;

    public BannerCloseListener(AdBannerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.layout.bannerState.host.getClass();
    }
}
