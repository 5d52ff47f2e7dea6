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
    public void onPlayerEvent(Player2 player, int index, int eventId, Player2.PlayerEvent event)
    {
        AudioFocusPlayer fm = focusManager;
        // Event 5 requests focus only when none is held. hasAudioFocus stays false unless the
        // request is granted.
        if (eventId == 5 && !fm.hasAudioFocus) {
            AudioManager audioManager = fm.audioManager;
            fm.hasAudioFocus = false;
            // API 26 and later use the prebuilt AudioFocusRequest. Older releases pass the
            // listener and legacy stream type with AUDIOFOCUS_GAIN.
            int result = Build.VERSION.SDK_INT >= 26
                    ? audioManager.requestAudioFocus((AudioFocusRequest) fm.audioFocusRequest.getValue())
                    : audioManager.requestAudioFocus(fm.focusChangeListener,
                            fm.focusAttributes.audioAttributes.getLegacyStreamType(), AudioManager.AUDIOFOCUS_GAIN);
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger2.instance.log("requestAudioFocus: audio focus request denied");
                return;
            }
            fm.hasAudioFocus = true;
            // Full volume is restored only if playback is still requested.
            if (fm.player.isPlayRequested()) {
                fm.setVolume(1.0f);
            }
        } else if (fm.hasAudioFocus && ((eventId == 6 && !fm.pausedByFocusLoss) || eventId == 7 || eventId == 8 || eventId == 9)) {
            fm.releaseAudioFocus();
        }
    }

    @Override
    public void onPlaybackStateChanged(int i)
    {

    }

    @Override
    public void onVideoSizeChanged(int width, int height)
    {

    }

    @Override
    public void onMuteChanged(int i)
    {

    }

    @Override
    public void onTracksChanged(Player2 player)
    {

    }
}
