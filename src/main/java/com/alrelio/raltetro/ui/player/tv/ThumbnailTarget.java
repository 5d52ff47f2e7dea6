/*
 * Glide target that puts a loaded drawable into the player view as its thumbnail, and clears it
 * when Glide clears the load.
 */
package com.alrelio.raltetro.ui.player.tv;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ThumbnailTarget extends CustomTarget {
    public final TvPlayerView outer;

    public ThumbnailTarget(TvPlayerView playerView) {
        this.outer = playerView;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Glide may reuse the drawable after this call, so the view drops it.
        this.outer.setThumbnail(null);
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The cast assumes a Drawable load, and any other resource type throws ClassCastException.
        this.outer.setThumbnail((Drawable) obj);
    }
}
