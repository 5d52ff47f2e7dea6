/*
 * Plays 16-bit PCM from native code through a streaming AudioTrack on the audio controller's
 * session. CoreLoop pulls data until IsInterrupted reports true, then releases the track.
 * lockPlayer_ keeps Pause and Resume from touching the track during that release.
 */
package com.melbero.cgxlib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import androidx.annotation.Keep;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@Keep
public class AudioPlayer
{
	static
	{
		System.loadLibrary("CGXLib");
	}

	private CGXSession cgxSession_;

	public AudioPlayer(long thisC, CGXSession cgxSession, int rate, int channels)
	{
		thisC_ = thisC;
		cgxSession_ = cgxSession;

		player_ = new AudioTrack(AudioManager.STREAM_MUSIC, rate, channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, 32, AudioTrack.MODE_STREAM, cgxSession_.audioController.audioSessionId);
		// The track starts stopped, so nothing plays until Resume calls play.
		player_.stop();
		lockPlayer_ = new ReentrantLock();
		run_ = true;
	}

	@Keep
	public void CoreLoop()
	{
		byte[] bytes = new byte[640 * 600];
		while (true)
		{
			if (IsInterrupted(thisC_))
				break;

			int bytesLength = GetDataForAudioPlayer(thisC_, bytes, 2000);

			// Data read while the track is not playing is dropped rather than queued.
			if (bytesLength > 0 && player_.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
				player_.write(bytes, 0, bytesLength);

			try { Thread.sleep(1); } catch (InterruptedException e) { }
		}

		lockPlayer_.lock();
		player_.stop();
		player_.release();
		player_ = null;
		lockPlayer_.unlock();
	}

	public void Pause() {
		lockPlayer_.lock();
		if (player_ != null)
			player_.stop();
		lockPlayer_.unlock();
	}

	/**
	 * Writes without the lock or a null check, so it only works while the track exists, before
	 * CoreLoop releases it.
	 */
	public void PlayBuffer(int size, byte[] data) {
		player_.write(data, 0, size);
	}

	public void Resume() {
		lockPlayer_.lock();
		if (player_ != null)
			player_.play();
		lockPlayer_.unlock();
	}

	private native boolean IsInterrupted(long thisC);
	private native int GetDataForAudioPlayer(long thisC, byte[] data, int offset);

	@Keep
	private long thisC_;
	private boolean run_ = true;
	private AudioTrack player_ = null;
	private Lock lockPlayer_ = null;
}
