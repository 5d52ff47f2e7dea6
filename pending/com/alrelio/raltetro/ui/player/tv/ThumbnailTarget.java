package com.alrelio.raltetro.ui.player.tv;

import android.graphics.drawable.Drawable;

import r9.d_2;

public final class ThumbnailTarget extends q9.c_2 {
    public final TvPlayerView outer;

    public ThumbnailTarget(TvPlayerView playerView) {
        this.outer = playerView;
    }

    @Override
    public final void g(Drawable drawable) {
        // This clears the thumbnail and ignores the drawable argument.
        this.outer.setThumbnail(null);
    }

    @Override
    public final void i(Object obj, d_2 transition) {
        // obj must be a Drawable, or the cast throws ClassCastException.
        Drawable resource = (Drawable) obj;
        this.outer.setThumbnail(resource);
    }
}
