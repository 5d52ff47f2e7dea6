package com.alrelio.player.common;

import androidx.leanback.media.PlayerAdapter;

/**
 * Converts PlayerListener events to PlayerAdapter callbacks.
 */
public abstract class PlayerListenerAdapter extends PlayerAdapter implements Player2.PlayerListener
{
    /**
     * BelmenixPlayerAdapter stops progress polling here and detaches its player listener.
     */
    public abstract void release();
}
