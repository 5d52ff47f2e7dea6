/*
 * Stand-in for the vendor CGX game-streaming library's audio focus controller (its shortened
 * package "support"), which no registry serves, written from CGXSession and CGXClient: it holds
 * audio focus for the native players and pauses or resumes them as focus and mute change. CGXSession
 * builds it field by field.
 */
package support;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.melbero.cgxlib.CGXSession;

import java.util.concurrent.locks.ReentrantLock;

public final class AudioController implements AudioManager.OnAudioFocusChangeListener {
    public AudioManager audioManager;
    public AudioFocusRequest focusRequest;
    public ReentrantLock lock;
    public boolean hasFocus;
    public int audioSessionId;
    public int activePlayers;
    public boolean muted;
    public CGXSession session;

    /** Asks for focus while sound is on; running players resume once focus is granted. */
    public void requestFocus() {
        lock.lock();
        if (!hasFocus && !muted) {
            int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? audioManager.requestAudioFocus(focusRequest)
                    : audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                hasFocus = true;
                if (activePlayers > 0) {
                    session.AudioPlayerResume();
                }
            }
        }
        lock.unlock();
    }

    /** Pauses the players and gives focus back. */
    public void release() {
        lock.lock();
        if (hasFocus) {
            session.AudioPlayerPause();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            } else {
                audioManager.abandonAudioFocus(this);
            }
            hasFocus = false;
        }
        lock.unlock();
    }

    /** Pauses or resumes the running players while focus is held; focus itself is left as it is. */
    public void setMuted(boolean muted) {
        lock.lock();
        this.muted = muted;
        if (hasFocus && activePlayers > 0) {
            if (muted) {
                session.AudioPlayerPause();
            } else {
                session.AudioPlayerResume();
            }
        }
        lock.unlock();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        lock.lock();
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            hasFocus = true;
            if (!muted && activePlayers > 0) {
                session.AudioPlayerResume();
            }
        } else {
            hasFocus = false;
            session.AudioPlayerPause();
        }
        lock.unlock();
    }
}
