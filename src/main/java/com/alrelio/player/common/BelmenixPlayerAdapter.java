/*
 * Bridges a PlayerBelmenix to the leanback PlayerAdapter API: player events switch a prepared flag
 * and a progress poll on or off, and each change is forwarded to the glue callback when one is
 * set. While polling runs, pollProgress reads the player's PositionTracker once a second on the
 * main looper and caches position, duration and buffered position. It fires a callback only for
 * values that changed. The getters return these cached values, and release must be called to stop
 * the poll and detach from the player.
 */
package com.alrelio.player.common;

import android.os.Handler;
import android.os.Looper;

import androidx.leanback.media.PlayerAdapter;

import com.alrelio.player.belmenix.PlayerBelmenix;

/**
 * Exposes a PlayerAdapter interface over PlayerBelmenix.
 */
public class BelmenixPlayerAdapter extends PlayerListenerAdapter
{
    public final PlayerBelmenix player;
    public final Handler handler;

    /**
     * Set by event 4 and cleared by events 0 to 3; the switch fires duration callbacks only when
     * this flag actually flips, so repeated events stay silent.
     */
    public boolean prepared;

    /**
     * These cached values stay -1 until pollProgress stores a value read from the tracker.
     */
    public long currentPosition;
    public long duration;
    public long bufferedPosition;

    /**
     * Posted to the main-thread handler, so each poll can schedule the next one.
     */
    public final Runnable progressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            pollProgress();
        }
    };

    public BelmenixPlayerAdapter(PlayerBelmenix player)
    {
        this.player = player;
        handler = new Handler(Looper.getMainLooper());
        // Registering in the constructor lets events arrive before any glue attaches; callbacks
        // are skipped while getCallback returns null.
        player.addListener(this);
        currentPosition = -1;
        duration = -1;
        bufferedPosition = -1;
    }

    @Override
    public final void onPlayerStateChanged(Player2 player, int i, int eventId, Player2.PlayerEvent playerEvent)
    {
        // Every branch except 5 cancels the pending poll, so progress updates keep running only
        // after event 5, which polls at once and lets the poll reschedule itself.
        switch (eventId) {
            case 0:
            case 1: {
                stopProgressUpdates();
                if (prepared) {
                    prepared = false;
                    Callback callback = getCallback();
                    if (callback != null) {
                        // The glue pushes the duration (or -1 while unprepared) to its controls row.
                        callback.onDurationChanged(this);
                    }
                }
                break;
            }
            case 2:
            case 3: {
                stopProgressUpdates();
                if (prepared) {
                    prepared = false;
                    Callback callback = getCallback();
                    if (callback != null) {
                        // The glue pushes the duration (or -1 while unprepared) to its controls row.
                        callback.onDurationChanged(this);
                    }
                }
                break;
            }
            case 4: {
                stopProgressUpdates();
                if (!prepared) {
                    prepared = true;
                    Callback callback = getCallback();
                    if (callback != null) {
                        // The glue pushes the duration (or -1 while unprepared) to its controls row.
                        callback.onDurationChanged(this);
                    }
                }
                break;
            }
            case 5: {
                pollProgress();
                Callback callback = getCallback();
                if (callback != null) {
                    callback.onPlayStateChanged(this);
                }
                break;
            }
            case 6: {
                stopProgressUpdates();
                Callback callback = getCallback();
                if (callback != null) {
                    callback.onPlayStateChanged(this);
                }
                break;
            }
            case 7: {
                stopProgressUpdates();
                Callback callback = getCallback();
                if (callback != null) {
                    callback.onPlayStateChanged(this);
                }
                break;
            }
            case 8: {
                stopProgressUpdates();
                Callback callback = getCallback();
                if (callback != null) {
                    callback.onPlayCompleted(this);
                }
                break;
            }
            case 9: {
                stopProgressUpdates();
                Callback callback = getCallback();
                if (callback != null) {
                    // The event carries no error code or message, so the glue gets -1 and null.
                    callback.onError(this, -1, null);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onPlayerChanged(Player2 player)
    {

    }

    @Override
    public final void onTimelineChanged(int i)
    {
        // Timeline changes 0 and 1 trigger an immediate poll only while getState returns 5; in any
        // other state no poll starts, since pollProgress would also reschedule itself.
        if ((i == 0 || i == 1) && player.getState() == 5) {
            pollProgress();
        }
    }

    @Override
    public final void onDurationChanged(int width, int height)
    {
        PlayerAdapter.Callback callback = getCallback();
        if (callback != null) {
            // The glue keeps the size and hands it to its host's video surface.
            callback.onVideoSizeChanged(this, width, height);
        }
    }

    @Override
    public final void onBufferingProgress(int i)
    {
        // Only the edges of the buffering range are reported: 0 starts buffering and 100 ends it,
        // while values such as 40 are dropped.
        if (i == 0 || i == 100) {
            PlayerAdapter.Callback callback = getCallback();
            if (callback != null) {
                boolean active = i == 0;
                // The glue keeps the buffering flag and hands it to its player callback.
                callback.onBufferingStateChanged(this, active);
            }
        }
    }

    @Override
    public final long getBufferedPosition()
    {
        return bufferedPosition;
    }

    @Override
    public final long getCurrentPosition()
    {
        return currentPosition;
    }

    @Override
    public final long getDuration()
    {
        return duration;
    }

    @Override
    public final boolean isPlaying()
    {
        return player.isPlaying();
    }

    @Override
    public final boolean isPrepared()
    {
        return prepared;
    }

    @Override
    public final void pause()
    {
        player.pause();
    }

    @Override
    public final void play()
    {
        player.play();
    }

    @Override
    public final void release()
    {
        // Both steps are needed: removing the runnable stops the self-rescheduling poll, and
        // removing the listener keeps later events from restarting it.
        stopProgressUpdates();
        player.removeListener(this);
    }

    @Override
    public final void seekTo(long position)
    {
        // The requested position goes through computeSeek before reaching the player;
        // requireNonNull throws NullPointerException when the player has no tracker.
        PlayerBelmenix.PositionTracker positionClock = (PlayerBelmenix.PositionTracker) player.getProgressHelper();
        java.util.Objects.requireNonNull(positionClock);
        player.seekTo(positionClock.computeSeek(position, false));
    }

    public final void stopProgressUpdates()
    {
        handler.removeCallbacks(progressRunnable);
    }

    public final void pollProgress()
    {
        // Clearing any queued run first keeps at most one poll pending, even when event 5 or a
        // timeline change calls this between scheduled runs.
        handler.removeCallbacks(progressRunnable);

        PlayerBelmenix.PositionTracker tracker = (PlayerBelmenix.PositionTracker) player.getProgressHelper();
        java.util.Objects.requireNonNull(tracker);
        long position = tracker.getBufferPosition();
        if (position != currentPosition) {
            currentPosition = position;

            PlayerAdapter.Callback callback = getCallback();
            if (callback != null) {
                callback.onCurrentPositionChanged(this);
            }
        }

        Callback callback;

        // Live streams take duration from the elapsed time and buffered position from the
        // displayed time. Other streams take duration from the displayed time and leave the
        // buffered position unchanged.
        if (player.isLive()) {
            long pollDuration = tracker.getElapsedTime();
            if (pollDuration != duration) {
                duration = pollDuration;
                callback = getCallback();
                if (callback != null) {
                    // The glue pushes the duration (or -1 while unprepared) to its controls row.
                        callback.onDurationChanged(this);
                }
            }

            long pollBufferedPosition = tracker.getDisplayedTime();
            if (pollBufferedPosition != bufferedPosition) {
                bufferedPosition = pollBufferedPosition;
                callback = getCallback();
                if (callback != null) {
                    callback.onBufferedPositionChanged(this);
                }
            }
        } else {
            long pollDuration = tracker.getDisplayedTime();
            if (pollDuration != duration) {
                duration = pollDuration;
                callback = getCallback();
                if (callback != null) {
                    // The glue pushes the duration (or -1 while unprepared) to its controls row.
                        callback.onDurationChanged(this);
                }
            }
        }

        // The next poll runs 1000 ms later on the main looper and repeats until
        // stopProgressUpdates removes it.
        handler.postDelayed(progressRunnable, 1000);
    }
}
