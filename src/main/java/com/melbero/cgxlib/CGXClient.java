/*
 * Embeds a streaming session in a host Activity. Connect starts and binds ServiceCGX. When the
 * listener reports ready, ConnectNextStep applies link settings and creates the CGXSession that
 * the input, sensor, audio and surface methods forward to. These methods do nothing or return
 * false while no session exists. ValidateActionIntent accepts a callback intent only when it
 * carries this process's id and one of ten single-use keys from a Random seeded with uuid_ plus
 * the pid.
 */
package com.melbero.cgxlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.Keep;

import com.melbero.logs.LogsManager;

import java.io.Serializable;
import java.util.Random;

import support.LanguageHelper;

@Keep public class CGXClient
{
	private Context context_ = null;
	/**
	 * Client id read from the clock at construction; it seeds the key sequence and is passed to
	 * every CGXSession.
	 */
	private long uuid_ = 0;
	private Activity activity_;
	private CGXSession cgxSession_ = null;

	private Surface lastSurface_ = null;
	/**
	 * Surface requested before any session existed, held until CONFIG_AVAILABLE applies it.
	 */
	private Surface newSurface_ = null;

	private Random random_ = null;
	private int pid_ = 0;
	private int[] keys_ = null;

	public final class ConnectStepCallback implements CGXSession.SessionListener
	{
		public ConnectStepCallback(Intent intent)
		{
			this.intent = intent;
		}

		@Override
		public void onReady()
		{
			ConnectNextStep(intent);
		}

		public final Intent intent;
	}

	@Keep
	public CGXClient(Activity activity)
	{
		activity_ = activity;
		context_ = activity_.getApplicationContext();

		if (LogsManager.List().length != 0)
			LogsManager.RemoveAll();
		LogsManager.RemoveFromSourcePath("CGX-C-Lib", 1);
		LogsManager.AddLogAndroid("Android", "GSNG");
		LogsManager.AddLogFile("File", Config.CachePath(context_), Config.LogName(), 32768, 2);
		LogsManager.MinLevel(3, "");
		LogsManager.LogError("version: 2-1.10.34295-240222-1517 240222-1517");

		uuid_ = System.currentTimeMillis();
	}

	@Keep
	public void AudioMute(boolean audioMuted, boolean audioUnmuted)
	{
		if (cgxSession_ == null)
			return;

		cgxSession_.updateAudioMute(audioMuted, audioUnmuted);
	}

	@Keep
	public void Connect(Intent intent)
	{
		LogsManager.LogDebug("CGXClient::Connect");

		CGXSession.SessionListener listener = new ConnectStepCallback(intent);

		String callbackPassedFromJVMToCNativeServiceLayer = CGXSession.ACTION_CALLBACK;
		Context mContext = activity_.getApplicationContext();
		mContext.startService(new Intent(mContext, ServiceCGX.class));
		// Flags 0 do not create the service on bind, so startService runs first.
		mContext.bindService(new Intent(mContext ,ServiceCGX.class), new SessionServiceConnection(activity_, mContext, listener), 0);
	}

	public void ConnectNextStep(Intent intent)
	{
		LogsManager.LogDebug("CGXClient::ConnectNextStep");

		// linking
		Uri uri = intent.getData();
		if (uri != null)
		{
			String language = uri.getQueryParameter("language");
			String mappedLanguage = LanguageHelper.languageMap.get(language);
			LanguageHelper.setLanguage(context_, mappedLanguage != null ? mappedLanguage : language);

			String menuToggleFragment = uri.getFragment();
			SharedPreferences sp = context_.getSharedPreferences("lastSession", activity_.MODE_PRIVATE);
			String last = sp.getString("lastSession", "");
			// A fragment equal to the stored one, such as "abc" twice, returns without creating a
			// session, so any earlier session stays in place.
			if (menuToggleFragment != null && menuToggleFragment.compareTo(last) == 0)
				return;
			sp.edit().putString("lastSession", menuToggleFragment).commit();
		}

		// Cleared so the next SetOutputSurface reaches the new session, even with the same Surface
		// object.
		lastSurface_ = null;
		cgxSession_ = new CGXSession(context_, intent, uuid_);
	}

	@Keep
	public void Disconnect()
	{
		LogsManager.LogDebug("CGXClient::Disconnect");

		if (cgxSession_ == null)
			return;
		// The reference is kept after Terminate, so later calls are still forwarded to the
		// terminated session.
		if (cgxSession_ != null)
			cgxSession_.Terminate();
	}

	@Keep
	public boolean DispatchGenericMotionEvent(MotionEvent motionEvent)
	{
		if (cgxSession_ == null)
			return false;

		return cgxSession_.handleControllerMotion(motionEvent);
	}

	@Keep
	public boolean DispatchKeyEvent(KeyEvent keyEvent)
	{
		if (cgxSession_ == null)
			return false;

		return cgxSession_.handleControllerKey(keyEvent.getKeyCode(), keyEvent);
	}

	@Keep
	public void OnPause()
	{
		if (cgxSession_ == null)
			return;

		cgxSession_.stopSensors();
	}

	@Keep
	public void OnResume()
	{
		if (cgxSession_ == null)
			return;

		cgxSession_.startSensors();
	}

	@Keep
	public synchronized boolean SetOutputSurface(Surface surface)
	{
		LogsManager.LogDebug("CGXClient::SetOutputSurface");

		// Stored first, so a surface given before connection is remembered; it is cleared only
		// once a session exists to take it.
		newSurface_ = surface;

		if (cgxSession_ == null)
			return false;

		newSurface_ = null;

		// Passing the same surface again returns false and leaves the offsets as they are.
		if (surface == lastSurface_)
			return false;
		lastSurface_ = surface;

		cgxSession_.setRenderSurface(surface);
		cgxSession_.touchOffsetX =
		cgxSession_.touchOffsetY =
		cgxSession_.viewOffsetX =
		cgxSession_.viewOffsetY = 0;
		return true;
	}

	@Keep
	public CGXSession.IntentAction ValidateActionIntent(Intent actionIntent)
	{
		LogsManager.LogDebug("CGXClient::ValidateActionIntent");

		// validate the intent comes from this process's session and not from another app
		String action2 = actionIntent.getAction();
		if (action2.compareTo("actioncallbackcgxsession2_key") != 0)
			return CGXSession.IntentAction.NONE;

		Serializable extra;
		try { extra = actionIntent.getSerializableExtra("Action"); }
		catch (Exception ex) { return CGXSession.IntentAction.NONE; }
		if (!(extra instanceof CGXSession.IntentAction))
			return CGXSession.IntentAction.NONE;
		CGXSession.IntentAction action = (CGXSession.IntentAction) extra;

		// the key sequence is seeded from the client id and the process id
		if (random_ == null)
		{
			pid_ = android.os.Process.myPid();
			random_ = new Random(uuid_ + pid_);

			keys_ = new int[10];
			for (int i = 0; i < 10; i++)
				keys_[i] = random_.nextInt();
		}

		// the intent must carry this process's id and one of the current keys
		if (actionIntent.hasExtra("PID") == false)
			return CGXSession.IntentAction.NONE;
		int pid = actionIntent.getIntExtra("PID", -1);
		if (pid != pid_)
			return CGXSession.IntentAction.NONE;
		if (actionIntent.hasExtra("Weight") == false)
			return CGXSession.IntentAction.NONE;
		int weight = actionIntent.getIntExtra("Weight", -1);
		int j;
		for (j = 0; j < 10; j++)
		{
			if (weight != keys_[j])
				continue;
			// A matched key is replaced by the next random value, so each key is accepted once. If
			// Weight equals keys_[3], that slot changes, and resending the same intent returns
			// NONE.
			keys_[j] = random_.nextInt();
			break;
		}

		// j reaches 10 only when no key matched.
		if (j == 10)
			return CGXSession.IntentAction.NONE;

		// intent validated, can now act on it
		switch (action)
		{
			case CONFIG_AVAILABLE:
				// SetOutputSurface is synchronized, and the lock is reentrant, so this call from
				// inside a handler cannot deadlock.
				if (newSurface_ != null)
					SetOutputSurface(newSurface_);
				break;
			case VIDEO_DECODER_GOTFRAME:
				// The first decoded video frame clears the unmuted flag and unmutes the
				// controller.
				cgxSession_.audioUnmuted = false;
				cgxSession_.audioController.setMuted(false);
				cgxSession_.updateAudioMute(false, true);
				break;
		}
		return action;
	}

	@Keep
	public int AudioMute()
	{
		// Returns -1 with no session or when audioUnmuted is set, 1 when audioMuted is set,
		// otherwise 0.
		if (cgxSession_ == null || cgxSession_.audioUnmuted == true)
			return -1;
		return (cgxSession_ != null && cgxSession_.audioMuted == true) ? 1 : 0;
	}
}
