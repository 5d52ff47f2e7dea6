/*
 * Runs on the Timer's thread and posts a TickRunnable built with 0 to the player's event handler,
 * so each tick executes on that handler's thread.
 */
package com.alrelio.player.common;

import java.util.TimerTask;

public final class TickTask extends TimerTask
{
    public final AbstractMediaPlayer playbackTicker;

    public TickTask(AbstractMediaPlayer playbackTicker)
    {
        this.playbackTicker = playbackTicker;
    }

    @Override
    public void run()
    {
        playbackTicker.getEventHandler().post(new TickRunnable(0, playbackTicker));
    }
}
