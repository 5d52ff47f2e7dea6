/*
 * Read-only getters for a label, badge and icon drawables, and an id.
 */
package com.alrelio.raltetro.base.data.model;

import android.graphics.drawable.Drawable;

public interface ChannelDisplay {

    CharSequence getLabel();

    Drawable getBadge();

    Drawable getIcon();

    String getId();
}
