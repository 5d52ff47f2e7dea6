/*
 * The static block fills an ordinal-indexed array with 1 for TV and 2 for Game, leaving 0 for any
 * other constant.
 */
package com.alrelio.raltetro.base.data.model;

// Maps Bookmark.Type ordinals to switch case indices.
public final class BookmarkTypeSwitchMap {
    public static final int[] $SwitchMap$com$alrelio$raltetro$base$data$model$Bookmark$Type;

    static {
        // Sized to the enum as it exists at run time, so every ordinal falls in range.
        int[] ordinals = new int[Bookmark.Type.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed so its slot
        // stays 0.
        try {
            ordinals[Bookmark.Type.TV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Bookmark.Type.Game.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alrelio$raltetro$base$data$model$Bookmark$Type = ordinals;
    }
}
