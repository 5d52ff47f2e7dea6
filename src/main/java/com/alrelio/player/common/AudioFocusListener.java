/*
 * Requests audio focus when player event 5 arrives and focus is not held. While focus is held, it
 * gives focus back through the shared AudioFocusPlayer on events 7, 8 and 9, and on event 6 unless
 * that pause came from focus loss. The other listener hooks do nothing. All focus state lives in
 * the AudioFocusPlayer, so this listener only reads and flips its flags.
 */
package com.alrelio.player.common;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import app.events.Logger2;

/**
 * Manages listening to player audio changes.
 */
public final class AudioFocusListener implements Player2.PlayerListener
{
    public final AudioFocusPlayer focusManager;

    public AudioFocusListener(AudioFocusPlayer focusManager)
    {
        this.focusManager = focusManager;
    }

    @Override
    public void onPlayerStateChanged(Player2 player, int index, int eventId, Player2.PlayerEvent event)
    {
        AudioFocusPlayer fm = focusManager;
        if (eventId == 5 && !fm.getHasAudioFocus()) {
            AudioManager audioManager = fm.getAudioManager();
            fm.setHasAudioFocus(false);
            // API 26 and later pass the prebuilt AudioFocusRequest; older releases pass the focus
            // listener and the attributes' legacy stream type with a plain AUDIOFOCUS_GAIN
            // request.
            int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? audioManager.requestAudioFocus((AudioFocusRequest) fm.getFocusRequest().getValue())
                    : audioManager.requestAudioFocus(fm.getFocusListener(),
                            fm.getAudioAttributes().getLegacyStreamType(), AudioManager.AUDIOFOCUS_GAIN);
            // A denied request returns early with the flag still false, so the next event 5 tries
            // again.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger2.getInstance().log("requestAudioFocus: audio focus request denied");
                return;
            }
            fm.setHasAudioFocus(true);
            if (fm.getPlayer().isRunning()) {
                fm.setVolume(1.0f);
            }
        } else if (fm.getHasAudioFocus() && ((eventId == 6 && !fm.getPausedByFocusLoss()) || eventId == 7 || eventId == 8 || eventId == 9)) {
            fm.releaseAudioFocus();
        }
    }

    @Override
    public void onTimelineChanged(int i)
    {

    }

    @Override
    public void onDurationChanged(int width, int height)
    {

    }

    @Override
    public void onBufferingProgress(int i)
    {

    }

    @Override
    public void onPlayerChanged(Player2 player)
    {

    }
}
