/*
 * An ImageView that also implements Runnable, built through a protected constructor that passes no
 * Context to ImageView.
 */
package com.telvanex.voplayer;

import android.widget.ImageView;

public final class PlaceholderImageView extends ImageView implements Runnable {
    @Override
    public final synchronized void run() {
        throw null;
    }

    protected PlaceholderImageView() {
        super(null);
    }
}
